package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for AMap's POI search. There is no AMap place service here: the places are a small table,
 * places.txt beside this class (one a line, tab-separated: province, city, name, address, latitude,
 * longitude). An asynchronous search answers on the main thread with success (1000) and the page of
 * places whose name, or province + city + address, holds the keyword, within the query's city when
 * the search is limited to it.
 */
public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;

    /** What to search: keyword, category and city (empty city: the whole country). */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        /**
         * The category argument is dropped in this stub, so a search filters only by keyword and
         * city; AMap's Query keeps the category and narrows the search to that type of place.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // The table is read on the calling thread before the answer is posted, so this call
        // returns only after the search is done; AMap's searchPOIAsyn returns at once and searches
        // in the background.
        final ArrayList<PoiItem> pois = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener l = listener;
                if (l != null) {
                    l.onPoiSearched(new PoiResult(query, pois), CODE_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        int skip = query.pageNum * query.pageSize;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PoiSearch.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null && found.size() < query.pageSize; ) {
                String[] p = line.split("\t");
                boolean inCity = !query.cityLimit || query.city == null || query.city.isEmpty() || query.city.equals(p[1]);
                if (inCity && (p[2].contains(query.keyword) || (p[0] + p[1] + p[3]).contains(query.keyword)) && skip-- <= 0) {
                    found.add(new PoiItem(new LatLonPoint(Double.parseDouble(p[4]), Double.parseDouble(p[5]))));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}

/*
 * Shows a fixed list of prebuilt page views in a ViewPager, taking tab titles from each
 * TitleViewBean. Pages are not created here: instantiateItem attaches the stored view and returns
 * that same view as the page key.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.base.modle.TitleViewBean;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {
    private ArrayList<TitleViewBean> list;
    private View view;

    public MyPagerAdapter(ArrayList<TitleViewBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).title;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        view = list.get(position).view;
        container.addView(view);
        return list.get(position).view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position).view);
    }
}

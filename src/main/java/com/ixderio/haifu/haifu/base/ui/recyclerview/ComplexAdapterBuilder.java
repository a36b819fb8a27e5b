/*
 * Wraps an existing RecyclerView adapter so fixed header views come before its items and fixed
 * footer views come after them. The builder collects the views, and build() passes its own header
 * and footer lists to ComplexAdapter. ComplexAdapter maps each outer position to a header, an
 * inner item or a footer. Inner data changes are forwarded with positions shifted by the header
 * count, and binding the last footer can trigger OnAutoLoadListener.
 */
package com.ixderio.haifu.haifu.base.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给RecyclerView的适配器加上头部和尾部
 */
public class ComplexAdapterBuilder {

    private RecyclerView.Adapter innerAdapter;
    private List<View> headers = new ArrayList<>();
    /**
     * build() hands these same list objects to the adapter, so views added after build() also
     * change that adapter.
     */
    private List<View> footers = new ArrayList<>();

    public ComplexAdapterBuilder(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public ComplexAdapterBuilder addHeader(View header) {
        headers.add(header);
        return this;
    }

    public ComplexAdapterBuilder addFooter(View footer) {
        footers.add(footer);
        return this;
    }

    public ComplexAdapter build() {
        return new ComplexAdapter(innerAdapter, headers, footers);
    }

    /**
     * 最后一个尾部显示出来时回调（自动加载更多）
     */
    public interface OnAutoLoadListener {
        /**
         * Runs from onBindViewHolder, that is, while the list is laying out; AutoLoadView posts
         * its load for that reason.
         */
        void onAutoLoad();
    }

    /**
     * 头部 + 原适配器的条目 + 尾部
     */
    public static class ComplexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        //头部、尾部的viewType，与原适配器的viewType区分开
        private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
        /**
         * Footer types start halfway up the negative range, and headers start at MIN_VALUE. The
         * inner adapter's view types must not fall in either range.
         */
        private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

        private RecyclerView.Adapter innerAdapter;
        private List<View> headers;
        private List<View> footers;
        private OnAutoLoadListener onAutoLoadListener;

        private ComplexAdapter(RecyclerView.Adapter adapter, List<View> headers, List<View> footers) {
            this.innerAdapter = adapter;
            this.headers = headers;
            this.footers = footers;
            //原适配器的数据变化同步到本适配器（位置加上头部数）
            innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Each moved item is reported as its own single move, with both ends shifted
                    // by the header count. For example, with 2 headers, moving 2 items from 0 to 5
                    // reports 2→7 and 3→8.
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + headerCount() + i, toPosition + headerCount() + i);
                    }
                }
            });
        }

        public void setOnAutoLoadListener(OnAutoLoadListener onAutoLoadListener) {
            this.onAutoLoadListener = onAutoLoadListener;
        }

        private int headerCount() {
            return headers.size();
        }

        @Override
        public int getItemCount() {
            return headers.size() + innerAdapter.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                // Each header gets its own view type, so RecyclerView builds one holder per header
                // view; for example, the header at position 1 gets MIN_VALUE + 1.
                return TYPE_HEADER_BASE + position;
            }
            int innerPosition = position - headers.size();
            if (innerPosition < innerAdapter.getItemCount()) {
                return innerAdapter.getItemViewType(innerPosition);
            }
            // Example: with 2 headers, 5 inner items and 1 footer, position 7 gives innerPosition
            // 5, and 5 - 5 = 0 selects TYPE_FOOTER_BASE, the first footer.
            return TYPE_FOOTER_BASE + innerPosition - innerAdapter.getItemCount();
        }

        @Override
        public long getItemId(int position) {
            int innerPosition = position - headers.size();
            if (innerPosition >= 0 && innerPosition < innerAdapter.getItemCount()) {
                return innerAdapter.getItemId(innerPosition);
            }
            // Headers and footers report NO_ID, while inner items keep the inner adapter's ids at
            // shifted positions.
            return RecyclerView.NO_ID;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The type number itself indexes the header or footer list, which reverses the mapping
            // in getItemViewType. Any other type goes to the inner adapter.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
                return new FixedViewHolder(detach(headers.get(viewType - TYPE_HEADER_BASE)));
            }
            if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footers.size()) {
                return new FixedViewHolder(detach(footers.get(viewType - TYPE_FOOTER_BASE)));
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int innerPosition = position - headers.size();
            // Fixed views need no binding. Only inner holders are passed on, with the position
            // moved back by the header count.
            if (holder instanceof FixedViewHolder) {
                //最后一个尾部显示时自动加载
                if (position == getItemCount() - 1 && !footers.isEmpty() && onAutoLoadListener != null) {
                    onAutoLoadListener.onAutoLoad();
                }
                return;
            }
            innerAdapter.onBindViewHolder(holder, innerPosition);
        }

        //头部尾部的View只能有一个父布局
        private static View detach(View view) {
            // A View that already has a parent cannot be added to another one, so any existing
            // parent gives it up first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Views without layout params get full width and wrapped height as RecyclerView
            // params.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }

        private static class FixedViewHolder extends RecyclerView.ViewHolder {
            FixedViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

/*
 * Shows each RoleFunctionBean as a button with its name and a top icon, sized to a third of the
 * given width. Button taps are reported with the holder's position to a single listener that the
 * fragment sets after creating the adapter.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private Context context;
    private ArrayList<RoleFunctionBean> list;
    /**
     * Total width to split between cells. For example, 1080 px gives each holder 360 px, matching
     * the fragment's three-column grid.
     */
    private int width;

    public MyAdapter(Context context, ArrayList<RoleFunctionBean> list, int width) {
        this.context = context;
        this.list = list;
        this.width = width;
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_main_function_for_role, parent, false);
        // The listener is captured when the holder is created. Holders created before
        // setOnItemClickListener is called keep a null listener and ignore taps.
        ViewHolder holder = new ViewHolder(v, width,mItemClickListener);
        return holder;
    }

    private ViewHolder.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(ViewHolder.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.item.setText(list.get(position).name);
        // Relies on getListShow having set a valid drawableResId. Bounds use the drawable's
        // minimum size so setCompoundDrawables can draw it above the label.
        Drawable img = ContextCompat.getDrawable(context, list.get(position).drawableResId);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        holder.item.setCompoundDrawables(null, img, null, null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button item;
        public LinearLayout llLinearLayout;
        private MyItemClickListener mListener;

        public ViewHolder(View itemView, int width, MyItemClickListener listener) {
            super(itemView);
            item = (Button) itemView.findViewById(R.id.btn_button);
            llLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_linearlayout);
            // The button's layout params object gets a width of a third of the total and is then
            // applied to the outer LinearLayout.
            ViewGroup.LayoutParams params = item.getLayoutParams();
            params.width = width / 3;
            llLinearLayout.setLayoutParams(params);
            this.mListener = listener;
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener was set. Otherwise the position passed on is the
            // holder's position at click time, which the fragment uses to index showList.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

}

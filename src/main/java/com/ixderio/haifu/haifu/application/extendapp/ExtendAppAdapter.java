/*
 * Shows the extension apps as a single RecyclerView row that holds a grid. The one view holder's
 * GridView gets an anonymous BaseAdapter over the shared list, and each cell shows an app's name
 * and its rounded picture. Tapping a cell opens WebAppActivity with that app's id and name as the
 * "id" and "title" extras.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendListBean;

import java.util.List;

public class ExtendAppAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor stores the caller's list reference, not a copy. Both the grid's count and
     * each cell read it directly, so changes to that list appear the next time the grid lays out.
     */
    private List<ExtendListBean.DataBean> been;

    public ExtendAppAdapter(Context context, List<ExtendListBean.DataBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh = new VH(LayoutInflater.from(context).inflate(R.layout.rv_extend_app, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((VH) holder).gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return been.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // First use inflates a cell and caches its child views in a GVH stored as the
                // view's tag. Recycled cells read the tag back instead of calling findViewById
                // again.
                GVH gvh = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.gv_extend_app, parent, false);
                    gvh = new GVH();
                    gvh.textView = (TextView) convertView.findViewById(R.id.tvName);
                    gvh.imageView = (ImageView) convertView.findViewById(R.id.ivApp);
                    gvh.view = convertView.findViewById(R.id.view);
                    convertView.setTag(gvh);
                } else {
                    gvh = (GVH) convertView.getTag();
                }

                gvh.textView.setText(been.get(position).getApplicationName());
                // CenterCrop runs before GlideRoundTransform, so the picture is cropped to fill
                // the cell before the rounding is applied. The placeholder shows until the load
                // completes.
                Glide.with(context).load(been.get(position).getApplicationPicture()).placeholder(R.drawable.placeholder_extendapp).transform(new CenterCrop(context), new GlideRoundTransform(context, 2)).into(gvh.imageView);
                // The listener is replaced on every getView call. A recycled cell therefore opens
                // the app at its current position, not the one it first showed.
                gvh.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebAppActivity.class);
                        intent.putExtra("id", been.get(position).getId());
                        intent.putExtra("title", been.get(position).getApplicationName());
                        context.startActivity(intent);

                    }
                });

                return convertView;
            }
        });


    }

    /**
     * This always returns one row, and every item lives in that row's grid. An empty list still
     * yields one row, holding an empty grid.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    private static class VH extends RecyclerView.ViewHolder {
        GridView gridView;

        VH(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gridview);
        }
    }

    /**
     * Holds the cached child views of one grid cell, stored as the cell's tag.
     */
    static class GVH {
        TextView textView;
        ImageView imageView;
        View view;

    }

}

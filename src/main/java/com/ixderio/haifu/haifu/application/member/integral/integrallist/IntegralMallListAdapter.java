/*
 * Binds IntegralShop items into cards for a two-column grid, sizing each card and its square image
 * from the screen width passed in. The list is the caller's own object and is read on every count
 * and bind, so the caller changes it and then calls a notify method. Each ViewHolder takes the
 * click listener when it is created and reports clicks with its position.
 */
package com.ixderio.haifu.haifu.application.member.integral.integrallist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.index.MyAdapter;
import com.ixderio.haifu.haifu.application.menumy.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop;
import com.ixderio.haifu.haifu.databinding.ItemIntegralListBinding;

import java.util.ArrayList;

public class IntegralMallListAdapter extends RecyclerView.Adapter<IntegralMallListAdapter.ViewHolder> {
    private ArrayList<IntegralShop> mList;
    private MyAdapter.ViewHolder.MyItemClickListener mItemClickListener;
    private Context mContext;
    //屏幕宽度
    private int mWidth;
    /**
     * The list is stored without copying, and width is the screen width in pixels.
     */
    public IntegralMallListAdapter(Context context, ArrayList list,int width){
        mList = list;
        mContext = context;
        mWidth = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_integral_list, parent, false);

        // A holder keeps the listener that was set when it was created; a later
        // setOnItemClickListener reaches only holders created after that call.
        return new ViewHolder(view, mItemClickListener,mWidth);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IntegralShop shop = mList.get(position);
        holder.mBind.setDetail(shop);
        //左右两列设置不同边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mBind.ltLayout.getLayoutParams();
        // Even positions are the left column and odd positions the right, so the outer edge gets
        // 26 and the inner edge 13 pixels. Either way a card has 39 pixels of margin, which
        // matches the 39 subtracted in the ViewHolder.
        layoutParams.leftMargin = position % 2 == 0 ? 26 : 13;
        layoutParams.rightMargin = position % 2 == 0 ? 13 : 26;
        final String url = shop.getImageUrl();
        // An empty url clears the image view and any pending load into it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext)
                    .load(url)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext),new GlideRoundTransform(mContext,5)})
                    .into(holder.mBind.iwIcon);
        } else {
            Glide.clear(holder.mBind.iwIcon);
            // Recycled holders would otherwise still show the previous item's picture.
            holder.mBind.iwIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(MyAdapter.ViewHolder.MyItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyAdapter.ViewHolder.MyItemClickListener mListener;
        private  ItemIntegralListBinding mBind;
        private int mWith;
        public ViewHolder(View itemView, MyAdapter.ViewHolder.MyItemClickListener listener,int with) {
            super(itemView);
            mListener = listener;
            mWith = with;
            mBind = DataBindingUtil.bind(itemView);
            ViewGroup.LayoutParams layout = mBind.ltLayout.getLayoutParams();
            ViewGroup.LayoutParams layoutIw = mBind.ltIwLayout.getLayoutParams();
            // Example: a 1080-pixel screen gives 1080/2 - 39 = 501 per card, and adding 26 + 13
            // margin fills exactly the 540-pixel column.
            layout.width = with/2 - 39;
            // The image box uses the card width for both sides, so it is square.
            layoutIw.width = layout.width;
            layoutIw.height = layout.width;
            mListener = listener;
            mBind.ltLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mListener != null) {
                // The position goes back to the activity, which uses it as an index into the
                // shared list.
                mListener.onItemClick(v, getPosition());
            }
        }
        public  interface MyItemClickListener{
            public  void  onItemClick(View v, int position);
        }
    }
}

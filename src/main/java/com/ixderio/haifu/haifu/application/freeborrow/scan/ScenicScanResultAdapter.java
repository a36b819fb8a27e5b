/*
 * RecyclerView adapter for the order's goods rows, fed by the activity through setOrderListBeen.
 * It has no notify call of its own; the activity notifies the wrapping header/footer adapter after
 * setting the list.
 */
package com.ixderio.haifu.haifu.application.freeborrow.scan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.extendapp.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScanResultBean;

import java.util.List;
import java.util.Locale;

public class ScenicScanResultAdapter extends RecyclerView.Adapter {
	private Context mContext;
	/**
	 * Replaced wholesale by setOrderListBeen; while it is null the adapter reports zero items.
	 */
	private List<ScanResultBean.OrderGoodsListBean> orderListBeen;

	public ScenicScanResultAdapter(Context context) {
		mContext = context;
	}

	public void setOrderListBeen(List<ScanResultBean.OrderGoodsListBean> orderListBeen) {
		this.orderListBeen = orderListBeen;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_scenic_order_detail, parent, false);
		return new VH(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		VH vh = (VH) holder;
		vh.tvName.setText(orderListBeen.get(position).getGoodsName());
		vh.tvYa.setText(String.format(Locale.getDefault(),"%.2f元", orderListBeen.get(position).getGuaranteeAmount()));
		// A rentStatus of 0 shows the mzj string; any other value shows the amount with its unit
		// text from StringUtils.getTimeFromHour.
		if(orderListBeen.get(position).getRentStatus() != 0){
			vh.tvZu.setText(String.format(Locale.getDefault(),"%.2f元/%s",
					orderListBeen.get(position).getRentAmount(), StringUtils.getTimeFromHour(orderListBeen.get(position).getRentUnit())));
		}else{
			vh.tvZu.setText(mContext.getString(R.string.mzj));
		}
		vh.tvNum.setText("x"+orderListBeen.get(position).getGoodsNum());
		// Glide loads the picture with a grey placeholder, then applies CenterCrop followed by
		// GlideRoundTransform with 5.
		Glide.with(mContext)
				.load(orderListBeen.get(position).getGoodsPic())
				.placeholder(R.drawable.placeholder_round_grey_5dp)
				.bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
				.into(vh.imageView);
	}

	@Override
	public int getItemCount() {
		return orderListBeen == null ? 0 : orderListBeen.size();
	}

	/**
	 * Caches the five row views once per inflated row, so binding does no lookups.
	 */
	private static class VH extends RecyclerView.ViewHolder {
		ImageView imageView;
		TextView tvName,tvYa,tvZu,tvNum;
		private VH(View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.iv);
			tvName = itemView.findViewById(R.id.tv_name);
			tvYa = itemView.findViewById(R.id.tv_ya);
			tvZu = itemView.findViewById(R.id.tv_zu);
			tvNum = itemView.findViewById(R.id.tv_num);
		}
	}

}

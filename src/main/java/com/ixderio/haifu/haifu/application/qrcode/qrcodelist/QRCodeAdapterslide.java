/*
 * Shows QR codes in a swipeable list where each row slides out a right-side menu for enabling or
 * disabling the code. generateView inflates a row and stores a holder as its tag, and fillValues
 * reads that holder back to fill in name, amount, owner and store, trimming long text by measured
 * pixel width and coloring the row by the enable flag. Tapping the row's ll_li layout sends the
 * code's enable flag and id to the Handler as message 8, then drops the row from the list. The
 * holder field is shared and overwritten on each call, so it only refers to the row being handled
 * in the current call.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.QRCode;
import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;
import com.ixderio.haifu.haifu.base.ui.mylistview.adapter.BaseSwipeAdapter;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.DragEdge;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.ShowMode;
import com.ixderio.haifu.haifu.base.ui.mylistview.listener.SwipeListener;

import java.util.ArrayList;

public class QRCodeAdapterslide extends BaseSwipeAdapter {
	/**
	 * Raw list of QRCode items; fillValues casts each element to QRCode.
	 */
	private ArrayList listQRCode;
	Context context;
	 private LayoutInflater mInflater = null;
	 private QRCodeSlideViewHolder qrCodeviewHolder;
	 private View convertView;
	 /**
	  * Receives the enable/disable message; it stays null when the two-argument constructor is
	  * used.
	  */
	 private Handler handler;

    public QRCodeAdapterslide(Context context, ArrayList listQRCode) {
        this.listQRCode=listQRCode;
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
    }

	public QRCodeAdapterslide(Context context, ArrayList<QRCode> listQRCode, Handler handler) {
		this.listQRCode=listQRCode;
		this.context = context;
		this.handler=handler;
		mInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces the backing list without notifying, so the caller has to call notifyDataSetChanged
	 * for the list to redraw.
	 */
	public void setListOrders(ArrayList listQRCode){
		this.listQRCode=listQRCode;
	}

	@Override
	public int getCount() {
		return listQRCode.size();
	}

	@Override
	public Object getItem(int position) {
		return listQRCode.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// The same for every position: each row's swipe container is its zm_swipeitem view.
		return R.id.zm_swipeitem;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		// Inflated against the parent but not attached, so the parent's layout params apply.
		convertView = mInflater.inflate(R.layout.item_listview, parent,false);
		qrCodeviewHolder=new QRCodeSlideViewHolder();
		qrCodeviewHolder.templateStyleImageView=convertView.findViewById(R.id.iv_qrcode_num);
		qrCodeviewHolder.qrNameText=convertView.findViewById(R.id.qrcode_name);
		qrCodeviewHolder.amountText=convertView.findViewById(R.id.tv_qrcode_amount);
		qrCodeviewHolder.realNameText=convertView.findViewById(R.id.realname);
		qrCodeviewHolder.storeNameText=convertView.findViewById(R.id.store_name);
		qrCodeviewHolder.menuText=convertView.findViewById(R.id.tw_menu);
		qrCodeviewHolder.menuzSwipeItem=convertView.findViewById(R.id.zm_swipeitem);
		qrCodeviewHolder.linearLayout=convertView.findViewById(R.id.ll_li);
		qrCodeviewHolder.rlBackgroundColor=convertView.findViewById(R.id.rl_background_color);
		qrCodeviewHolder.llBackgroundColor=convertView.findViewById(R.id.ll_background_color);
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// This tag is the holder that fillValues reads back in its else branch.
		convertView.setTag(qrCodeviewHolder);
		return convertView;
	}

	@Override
	public void fillValues(int position, View view) {
		// Looked up before the null check, so view has to be a row built by generateView.
		final ZSwipeItem swipeItem = view.findViewById(R.id.zm_swipeitem);
		if (view == null) {
			qrCodeviewHolder=new QRCodeSlideViewHolder();
			qrCodeviewHolder.templateStyleImageView=  view.findViewById(R.id.iv_qrcode_num);
			qrCodeviewHolder.qrNameText = view.findViewById(R.id.qrcode_name);
			qrCodeviewHolder. amountText= view.findViewById(R.id.tv_qrcode_amount);
			qrCodeviewHolder. realNameText= view.findViewById(R.id.realname);
			qrCodeviewHolder. storeNameText= view.findViewById(R.id.store_name);
			qrCodeviewHolder.menuText= view.findViewById(R.id.tw_menu);
			qrCodeviewHolder.linearLayout= view.findViewById(R.id.ll_li);
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;
			view.setTag(qrCodeviewHolder);
		} else {
			qrCodeviewHolder = (QRCodeSlideViewHolder) view.getTag();
		}
		final QRCode finalQrCode= (QRCode)getItem(position);
		String qrcodeName=finalQrCode.getQrcodeName();
		String realname=finalQrCode.getRealname();
		// An empty owner name is replaced by a placeholder; a null name is left as it is.
		if("".equals(realname)){
			realname="未归属员工";
		}
		String storeName =finalQrCode.getStoreName();
		int templateStyle =finalQrCode.getTemplateStyle();
		final int enable =finalQrCode.getEnable();
		float amount = finalQrCode.getAmount();
		if (qrcodeName != null) {
			// getStrWidth returns the index at which the measured width first passes 100 pixels,
			// or 0 if it fits; the name is cut there and an ellipsis is added, while 0 means no
			// cut.
			int a1 = getStrWidth(100, qrcodeName);
			if(a1!=0) {
				qrcodeName = qrcodeName.substring(0, a1) + "...";
			}
			qrCodeviewHolder.qrNameText.setText(qrcodeName);
		}
		// An amount of exactly zero means the code has no fixed amount.
		if(amount==0.0) {
			qrCodeviewHolder.amountText.setText("非固定金额");
		}else {
			// changeFloat drops a trailing .0, so 12.0 shows as 12 while 12.5 stays 12.5.
			String strAmount=changeFloat(amount);
			qrCodeviewHolder.amountText.setText("金额："+ strAmount);
		}
		// The owner name is cut at 80 pixels and the store name at 150.
		int temp1 = getStrWidth(80, realname);
		if(temp1!=0) {
			realname = realname.substring(0, temp1) + "...";
		}
		qrCodeviewHolder.realNameText.setText(realname);
		// A null or empty store name measures as 0, so it is set without trimming.
		int temp2 = getStrWidth(150, storeName);
		if(temp2!=0){
			storeName = storeName.substring(0, temp2)+"...";
		}
		qrCodeviewHolder.storeNameText.setText(storeName);

		// Enable 0 draws a white row with a red menu and one of four icons chosen by position,
		// repeating every four rows so position 4 gets the same icon as position 0; any other
		// value draws a grey row with a green menu and a single icon.
		if(enable==0){
			view.setBackgroundColor(Color.parseColor("#ffffff"));
			switch (position%4) {
				case 0:
					qrCodeviewHolder.templateStyleImageView.setImageResource(R.mipmap.qrcode_icon_3);
					break;
				case 1:
					qrCodeviewHolder.templateStyleImageView.setImageResource(R.mipmap.qrcode_icon_4);
					break;
				case 2:
					qrCodeviewHolder.templateStyleImageView.setImageResource(R.mipmap.qrcode_icon_5);
					break;
				case 3:
					qrCodeviewHolder.templateStyleImageView.setImageResource(R.mipmap.qrcode_icon_6);
					break;
				default:
					break;
			}
			qrCodeviewHolder.menuText.setText("禁用");
			qrCodeviewHolder.llBackgroundColor.setBackgroundColor(Color.parseColor("#ffffff"));
			qrCodeviewHolder.menuText.setBackgroundColor(Color.parseColor("#ff3b30"));
		}else{
			qrCodeviewHolder.menuText.setBackgroundColor(Color.parseColor("#4cd264"));
			qrCodeviewHolder.menuText.setText("启用");
			view.setBackgroundColor(Color.parseColor("#e8ecef"));
			qrCodeviewHolder.llBackgroundColor.setBackgroundColor(Color.parseColor("#ebebeb"));
			qrCodeviewHolder.templateStyleImageView.setImageResource(R.mipmap.qrcode_icon_1);
		}

		// The menu is pulled out from the right edge.
		swipeItem.setShowMode(ShowMode.PullOut);
		swipeItem.setDragEdge(DragEdge.Right);

		// 滑动事件的回调
		swipeItem.addSwipeListener(new SwipeListener() {
			// All of these swipe callbacks only write debug logs, tagged with the position
			// captured when the row was filled.
			@Override
			public void onClose(ZSwipeItem layout) {

				Log.d("BaseSwipeAdapter", "关闭:" + position);
			}

			@Override
			public void onOpen(ZSwipeItem layout) {
				Log.d("BaseSwipeAdapter", "打开:" + position);
			}

			@Override
			public void onStartOpen(ZSwipeItem layout) {
				Log.d("BaseSwipeAdapter", "准备打开:" + position);
			}

			@Override
			public void onStartClose(ZSwipeItem layout) {
				Log.d("BaseSwipeAdapter", "准备关闭:" + position);
			}

			@Override
			public void onHandRelease(ZSwipeItem layout, float xvel, float yvel) {
				Log.d("BaseSwipeAdapter", "手势释放");
			}

			@Override
			public void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset) {
				Log.d("BaseSwipeAdapter", "位置更新");
			}
		});

		qrCodeviewHolder.linearLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// what 8 carries an int[4] whose first two slots hold the enable flag and the QR
				// code id; the last two stay 0.
				Message message=Message.obtain();
				int[] arr=new int[4];
				arr[0]=enable;
				arr[1]=finalQrCode.getId();
				message.obj=arr;
				message.what=8;
				handler.sendMessage(message);
				// The row is removed right after the message is posted, before any result is
				// known, then the list is redrawn and the swipe menu closed.
				listQRCode.remove(position);
				QRCodeAdapterslide.this.notifyDataSetChanged();
				swipeItem.close();
			}
		});
    }

	/**
	 * Splits the float's string form on the decimal point: 3.0 becomes "3" and "0", so "3" is
	 * returned, while 2.5 is returned as "2.5".
	 */
	private String changeFloat(float num) {
		String price=String.valueOf(num);
		String[] priceStr=price.split("\\.");
		if(priceStr[1].equals("0")) {
			return priceStr[0];
		}else{
			return String.valueOf(num);
		}
	}

	/**
	 * Measures each character with a default Paint rather than the target TextView's and returns
	 * the index where the running width first exceeds maxWidth, or 0 if the string fits or is null
	 * or empty. With maxWidth 100 and 10-pixel characters, the total is exactly 100 at index 9 and
	 * 110 at index 10, so 10 is returned and 10 characters are kept.
	 */
	private int getStrWidth(int maxWidth, String str) {
		if (!TextUtils.isEmpty(str)) {
			int i = 0;
			float allWidth = 0;
			int length = str.length();
			Paint p = new Paint();
			float[] widths = new float[length];
			p.getTextWidths(str, widths);
			for (i = 0; i < str.length(); i++) {
				allWidth+=widths[i];
				if(allWidth > maxWidth) { 
					return i; 
				}
			}
		}
		return 0;
	}
}

/*
 * Shows Store records as swipeable list rows and turns a tap on a row into a handler message that
 * enables or disables that store. BaseSwipeAdapter drives the rows. generateView inflates a row,
 * caches its child views in a StoreSlideViewHolder and stores that holder as the view's tag.
 * fillValues later reads the tag back and binds one Store into the row, so generateView must run
 * on a view before fillValues does. A row's look depends on the store's enable value and its
 * position, and a non-empty logo URL replaces the built-in icon. A tap sends the store's state and
 * id to the handler, removes the row from the shared list and redraws the list.
 */
package com.ixderio.haifu.haifu.application.store.storelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.modle.Store;
import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;
import com.ixderio.haifu.haifu.base.ui.mylistview.adapter.BaseSwipeAdapter;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.DragEdge;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.ShowMode;
import com.ixderio.haifu.haifu.base.ui.mylistview.listener.SwipeListener;

import java.util.ArrayList;

public class StoreListAdapterslide extends BaseSwipeAdapter {
    private LayoutInflater mInflater = null;
    /**
     * The list the caller passed in, kept by reference and not copied. getItem casts its entries
     * to Store, and a tap removes an entry from it directly, so the caller's list shrinks as well.
     */
    private ArrayList listStore;
    Context context;
    /**
     * Holder of the row that was most recently generated or filled. Each call overwrites it, so it
     * only means something inside the method that has just assigned it.
     */
    private StoreSlideViewHolder storeviewHolderSlide;
    /**
     * Receiver of the tap messages. Only the three-argument constructor assigns it.
     */
    private Handler handler;

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the base adapter which view inside each row layout is the ZSwipeItem. It is the
        // same id that generateView and fillValues look up.
        return R.id.zm_swipeitem;
    }

    private View convertView;

    public StoreListAdapterslide(Context context, ArrayList listStore) {
        this.listStore = listStore;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StoreListAdapterslide(Context context, ArrayList<Store> listStore, Handler handler) {
        this.listStore = listStore;
        this.context = context;
        this.handler = handler;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps the backing list without refreshing the view. Call notifyDataSetChanged afterwards so
     * that getCount and getItem read the new list.
     */
    public void setListOrders(ArrayList listStore) {
        this.listStore = listStore;
    }


    @Override
    public int getCount() {
        return listStore.size();
    }

    @Override
    public Object getItem(int position) {
        return listStore.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever a tap removes an earlier row.
        return position;
    }

    @Override
    public View generateView(final int position, ViewGroup container) {
        // 获得item视图
        convertView = mInflater.inflate(R.layout.item_listview, container, false);
        // Only builds and tags the views here. All data binding happens in fillValues, which
        // depends on the holder tag set below.
        storeviewHolderSlide = new StoreSlideViewHolder();
        storeviewHolderSlide.templateStyleImageView = (ImageView) convertView.findViewById(R
                .id.iv_qrcode_num);//门店图标
        storeviewHolderSlide.qrNameText = (TextView) convertView.findViewById(R.id
                .qrcode_name);//门店名称
        storeviewHolderSlide.amountText = (TextView) convertView
                .findViewById(R.id.tv_qrcode_amount);//门店编号
        storeviewHolderSlide.realNameText = (TextView) convertView.findViewById(R.id.realname);//状态
        storeviewHolderSlide.storeNameText = (TextView) convertView.findViewById(R.id.store_name);//手机号

        storeviewHolderSlide.menuText = (TextView) convertView.findViewById(R.id.tw_menu);
        storeviewHolderSlide.menuzSwipeItem = (ZSwipeItem) convertView.findViewById(R.id.zm_swipeitem);
        storeviewHolderSlide.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_li);
        storeviewHolderSlide.llBackgroundColor = (LinearLayout) convertView
                .findViewById(R.id.ll_background_color);

        // Keeps the name on one line. fillValues also shortens long names with an ellipsis.
        storeviewHolderSlide.qrNameText.setSingleLine();//单行显示
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // fillValues uses this tag to get the holder back without repeating the findViewById
        // lookups.
        convertView.setTag(storeviewHolderSlide);
        return convertView;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final ZSwipeItem swipeItem = (ZSwipeItem) convertView.findViewById(R.id.zm_swipeitem);
        // Text fields whose value is null are left unchanged, so they keep whatever the row last
        // showed.
        storeviewHolderSlide = (StoreSlideViewHolder) convertView.getTag();

        Store newStoreHomeAdapter = (Store) getItem(position);
        final Store finalQrCode = newStoreHomeAdapter;
        String name = finalQrCode.getStoreName();//门店名字
        String amount = finalQrCode.getStoreNo();//门店编号
        String realname = finalQrCode.getMobilePhone();//手机号
        if (realname != null) {
            storeviewHolderSlide.storeNameText.setText(realname);
        }
        final int enable = finalQrCode.getEnable();//状态
        if (name != null) {
            // getStrWidth returns the index where the measured width passes 150, or 0. For
            // example, if every glyph measured 12, the running sum would reach 156 at index 12, so
            // the first 12 characters plus "..." are shown.
            int stringWidth = getStrWidth(name);
            String sname;
            if (stringWidth != 0) {
                sname = name.substring(0, stringWidth) + "...";
            } else {
                sname = name;
            }
            storeviewHolderSlide.qrNameText.setText(sname);
        }
        if (amount != null) {
            String samount = "门店编号：" + amount;
            storeviewHolderSlide.amountText.setText(samount);
        }
        // Cancels any Glide load still pending on this image view, so a logo requested for the
        // row's earlier store cannot overwrite the icon set below.
        Glide.clear(storeviewHolderSlide.templateStyleImageView);
        // An enable value of 0 gives a white row, a rotating coloured icon and a red swipe button.
        // Any other value gives a grey row, a single icon and a green button, with the status and
        // button labels swapped.
        if (enable == 0) {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            // Icons cycle every four rows in reverse order. Position 5 gives 5 % 4 = 1, which
            // picks store_icon3.
            switch (position % 4) {
                case 0:
                    storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap
                            .store_icon4);

                    break;
                case 1:
                    storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap
                            .store_icon3);

                    break;
                case 2:
                    storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap
                            .store_icon2);

                    break;
                case 3:
                    storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap
                            .store_icon1);
                    break;
            }
            storeviewHolderSlide.menuText.setText("禁用");
            storeviewHolderSlide.realNameText.setText("启用");
            storeviewHolderSlide.realNameText.setTextColor(Color.parseColor("#333333"));
            storeviewHolderSlide.llBackgroundColor.setBackgroundColor(Color.parseColor("#ffffff"));
            storeviewHolderSlide.menuText.setBackgroundColor(Color.parseColor("#ff3b30"));
        } else {
            storeviewHolderSlide.realNameText.setText("禁用");
            storeviewHolderSlide.realNameText.setTextColor(Color.parseColor("#999999"));
            storeviewHolderSlide.menuText.setBackgroundColor(Color.parseColor("#4cd264"));
            storeviewHolderSlide.menuText.setText("启用");
            storeviewHolderSlide.llBackgroundColor.setBackgroundColor(Color.parseColor("#ebebeb"));
            storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap.store_icon5);
        }
        //store logo
        String storeLogo = finalQrCode.getStoreLogo();
        // Only a non-empty URL replaces the icon chosen above. The request uses the application
        // context, so it follows the application's lifecycle rather than the activity's, and the
        // image is drawn through GlideCircleTransform.
        if (storeLogo != null && !"".equals(storeLogo)) {
            Glide.with(context.getApplicationContext())
                    .load(storeLogo)
                    .transform(new GlideCircleTransform(context))//转换
                    .into(storeviewHolderSlide.templateStyleImageView);
        }
        //设置支持滑动的方向
        swipeItem.setShowMode(ShowMode.PullOut);
        // With PullOut mode, the swipe menu is revealed by dragging the row in from its right
        // edge.
        swipeItem.setDragEdge(DragEdge.Right);
        //添加滑动监听
        swipeItem.addSwipeListener(new SwipeListener() {
            // These callbacks only log each swipe stage with the row's position and change no
            // state.
            @Override
            public void onOpen(ZSwipeItem swipeItem) {
                Log.d("BaseSwipeAdapter", "打开:" + position);
            }

            @Override
            public void onClose(ZSwipeItem swipeItem) {
                Log.d("BaseSwipeAdapter", "关闭:" + position);
            }

            @Override
            public void onStartOpen(ZSwipeItem swipeItem) {
                Log.d("BaseSwipeAdapter", "准备打开:" + position);
            }

            @Override
            public void onStartClose(ZSwipeItem swipeItem) {
                Log.d("BaseSwipeAdapter", "准备关闭:" + position);
            }

            @Override
            public void onHandRelease(ZSwipeItem swipeItem, float xVelocity, float yVelocity) {
                Log.d("BaseSwipeAdapter", "手势释放");
            }

            @Override
            public void onUpdate(ZSwipeItem swipeItem, int leftOffset, int topOffset) {
                Log.d("BaseSwipeAdapter", "位置更新");
            }
        });
        //添加点击监听
        storeviewHolderSlide.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends message 8 whose obj is an int[4] holding the store's enable value at index
                // 0 and its id at index 1. Indexes 2 and 3 stay 0.
                Message msg = Message.obtain();
                // 状态与门店id
                int[] values = new int[4];
                values[0] = enable;
                values[1] = finalQrCode.getId();
                msg.obj = values;
                msg.what = 8;
                handler.sendMessage(msg);
                // position is the value captured when this row was bound. The row is removed
                // before any server reply arrives, and the redraw then renumbers the rows after
                // it.
                listStore.remove(position);
                notifyDataSetChanged();
                swipeItem.close();
            }
        });
    }

    //返回宽度超过150像素时的字符位置，未超过返回0
    private int getStrWidth(String name) {
        // Measures with a new default Paint, not with the TextView's paint, so the 150 limit is in
        // that Paint's units. It returns the first index whose cumulative width exceeds 150. A
        // name that never exceeds it, or whose first glyph alone exceeds it, yields 0 and is shown
        // whole.
        int strLength = name.length();
        float myTextPaint = 0;
        Paint p = new Paint();
        float sum = 0;
        float[] widths = new float[strLength];
        // Writes one width per character into widths, which was sized to name.length() to match.
        p.getTextWidths(name, widths);
        for (int j = 0; j < strLength; j++) {
            myTextPaint = myTextPaint + widths[j];
            sum = myTextPaint;
            if (sum > 150) {
                return j;
            }
        }
        return 0;
    }
}

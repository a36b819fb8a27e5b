/*
 * Binds a list of NewEmployee records to swipeable rows whose right edge pulls out a single
 * action. The swipe base adapter asks generateView for a fresh row, which stores its child views
 * in a holder kept as the row's tag. fillValues reads that holder back and writes the name, phone,
 * position and store text. It then picks colors and menu wording from the enable flag. Tapping the
 * action posts message 8 to the caller's handler, drops the row from the shared list and closes
 * the swipe. Long names and store names are clipped by measured pixel width rather than by
 * character count.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployee;
import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;
import com.ixderio.haifu.haifu.base.ui.mylistview.adapter.BaseSwipeAdapter;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.DragEdge;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.ShowMode;
import com.ixderio.haifu.haifu.base.ui.mylistview.listener.SwipeListener;

import java.util.ArrayList;

/**
 * 滑动删除适配器
 */

public class EmployeeManagerAdapterslide extends BaseSwipeAdapter {


    /**
     * Holds the caller's list itself, not a copy, so the removal done on tap also changes the list
     * the caller owns; items are cast to NewEmployee when filled.
     */
    private ArrayList listShow;

    Context context;

    /**
     * Obtained once from the context in either constructor and reused for every row.
     */
    private LayoutInflater mInflater = null;
    /**
     * Overwritten by every generateView and fillValues call, so it points at the holder of
     * whichever row was handled last; the tap listener relies on final locals instead.
     */
    private EmployeeSlideViewHolder employeeviewHolder;
    private View convertView;
    /**
     * Only the three-argument constructor sets it; the tap handler in fillValues sends its request
     * here.
     */
    private Handler handler;

    //利用构造函数初始化listShow
    public EmployeeManagerAdapterslide(Context context, ArrayList listShow) {
        this.listShow = listShow;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //利用构造函数初始化listShow
    public EmployeeManagerAdapterslide(Context context, ArrayList<NewEmployee> list_orders, Handler handler) {
        this.listShow = list_orders;
        this.context = context;
        this.handler = handler;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //设置数据列表
    public void setListOrders(ArrayList listShow) {
        // Swaps the reference only; this method does not call notifyDataSetChanged itself.
        this.listShow = listShow;
    }

    @Override
    public int getCount() {
        return listShow.size();
    }

    @Override
    public Object getItem(int position) {
        return listShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids of later rows shift when an earlier row is
        // removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id, whatever its position.
        return R.id.zm_swipeitem;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated with a null parent, so the root's XML layout parameters are not attached to
        // this view.
        convertView = mInflater.inflate(R.layout.item_listview_employee, null);
        employeeviewHolder = new EmployeeSlideViewHolder();
        //获取控件
        employeeviewHolder.ivEmployeeIcon = (ImageView) convertView.findViewById(R.id.iv_employee_icon);
        employeeviewHolder.firstName = (TextView) convertView.findViewById(R.id.tw_first_name);
        employeeviewHolder.twEmployeeRealname = (TextView) convertView.findViewById(R.id.tw_employee_realname);
        employeeviewHolder.twEmployeePhone = (TextView) convertView.findViewById(R.id.tw_employee_phone);
        employeeviewHolder.twEmployeeType = (TextView) convertView.findViewById(R.id.tw_employee_type);
        employeeviewHolder.twEmployeeStoreName = (TextView) convertView.findViewById(R.id.tw_employee_store_name);
        employeeviewHolder.menuText = (TextView) convertView.findViewById(R.id.tw_menu);
        employeeviewHolder.menuzSwipeItem = (ZSwipeItem) convertView.findViewById(R.id.zm_swipeitem);
        employeeviewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_li);
        employeeviewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rt_background);
        employeeviewHolder.lllativeLayout = (LinearLayout) convertView.findViewById(R.id.ll_background);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The holder travels with the view as its tag, so fillValues reads it back instead of
        // repeating the lookups.
        convertView.setTag(employeeviewHolder);
        return convertView;
    }

    /**
     * 在此处进行布局填充
     */
    @Override
    public void fillValues(final int position, View view) {
        ZSwipeItem zSwipeItem = (ZSwipeItem) view.findViewById(R.id.zm_swipeitem);
        if (view == null) {
            employeeviewHolder = new EmployeeSlideViewHolder();
            view = mInflater.inflate(R.layout.item_listview_employee, null);
            //获取控件
            employeeviewHolder.ivEmployeeIcon = (ImageView) view.findViewById(R.id.iv_employee_icon);
            employeeviewHolder.firstName = (TextView) view.findViewById(R.id.tw_first_name);
            employeeviewHolder.twEmployeeRealname = (TextView) view.findViewById(R.id.tw_employee_realname);
            employeeviewHolder.twEmployeePhone = (TextView) view.findViewById(R.id.tw_employee_phone);
            employeeviewHolder.twEmployeeType = (TextView) view.findViewById(R.id.tw_employee_type);
            employeeviewHolder.twEmployeeStoreName = (TextView) view.findViewById(R.id.tw_employee_store_name);
            employeeviewHolder.menuText = (TextView) view.findViewById(R.id.tw_menu);
            employeeviewHolder.menuzSwipeItem = (ZSwipeItem) view.findViewById(R.id.zm_swipeitem);
            employeeviewHolder.linearLayout = (LinearLayout) view.findViewById(R.id.ll_li);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            view.setTag(employeeviewHolder);
        } else {
            // Views built by generateView take this path, and their tag already holds a fully
            // populated holder.
            employeeviewHolder = (EmployeeSlideViewHolder) view.getTag();
        }
        // Captured as final so the tap listener still reads this item's id after the holder field
        // has moved on to another row.
        final NewEmployee finalNewEmployee = (NewEmployee) getItem(position);
        String realname = finalNewEmployee.realname;
        long mobilePhone = finalNewEmployee.mobilePhone;
        String typeName = "";
        // Types 1 and 2 set both the label and its color. Type 0 and unknown values leave the
        // label empty and do not touch the color, so a reused row keeps the color it had before.
        switch (finalNewEmployee.type) {
            case 0:
                typeName = "";
                break;
            case 1:
                employeeviewHolder.twEmployeeType.setTextColor(Color.parseColor("#ff5500"));
                typeName = "店长";
                break;
            case 2:
                employeeviewHolder.twEmployeeType.setTextColor(Color.parseColor("#4c98f2"));
                typeName = "店员";
                break;
            default:
                break;
        }
        String storeName = finalNewEmployee.storeName;
        final int enable = finalNewEmployee.enable;
        String portrait = finalNewEmployee.portrait;

        //名字
        int h = getStrWidth(150, realname);
        if (h != 0) {
            realname = realname.substring(0, h) + "...";
        }
        setText(realname, employeeviewHolder.twEmployeeRealname);
        //手机号码
        setText(mobilePhone + "", employeeviewHolder.twEmployeePhone);
        //职位
        setText(typeName, employeeviewHolder.twEmployeeType);
        //店名
        int g = getStrWidth(150, storeName);
        if (g != 0) {
            storeName = storeName.substring(0, g) + "...";
        }
        setText(storeName, employeeviewHolder.twEmployeeStoreName);
        //头像
        if (enable == 0) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            // The possibly clipped name is passed in, and its first character is still the
            // original initial.
            setImage(realname, portrait, position, employeeviewHolder.firstName, employeeviewHolder.ivEmployeeIcon, true);
            employeeviewHolder.menuText.setText("禁用");
            employeeviewHolder.menuText.setBackgroundColor(Color.parseColor("#ff3b30"));
            employeeviewHolder.lllativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            employeeviewHolder.menuText.setBackgroundColor(Color.parseColor("#4cd264"));
            employeeviewHolder.menuText.setText("启用");
            employeeviewHolder.lllativeLayout.setBackgroundColor(Color.parseColor("#ebebeb"));
            view.setBackgroundColor(Color.parseColor("#e8ecef"));
            setImage(realname, portrait, position, employeeviewHolder.firstName, employeeviewHolder.ivEmployeeIcon, false);
        }

        ZSwipeItem swipeItem = zSwipeItem;
        //设置出现方式
        swipeItem.setShowMode(ShowMode.PullOut);
        //设置拖拽方式
        swipeItem.setDragEdge(DragEdge.Right);
        //设置swipelayout监听器
        swipeItem.addSwipeListener(new SwipeListener() {
            @Override
            public void onStartOpen(ZSwipeItem swipeItem) {
                Log.d(BaseSwipeAdapter.class.getSimpleName(), "准备打开:" + position);
            }

            @Override
            public void onOpen(ZSwipeItem swipeItem) {
                Log.d(BaseSwipeAdapter.class.getSimpleName(), "打开:" + position);
            }

            @Override
            public void onStartClose(ZSwipeItem swipeItem) {
                Log.d(BaseSwipeAdapter.class.getSimpleName(), "准备关闭:" + position);
            }

            @Override
            public void onClose(ZSwipeItem swipeItem) {
                Log.d(BaseSwipeAdapter.class.getSimpleName(), "关闭:" + position);
            }

            @Override
            public void onUpdate(ZSwipeItem swipeItem, int leftOffset, int topOffset) {
                Log.d(BaseSwipeAdapter.class.getSimpleName(), "位置更新");
            }

            @Override
            public void onHandRelease(ZSwipeItem swipeItem, float xVelocity, float yVelocity) {
                Log.d(BaseSwipeAdapter.class.getSimpleName(), "手势释放");
            }
        });

        // A tap turns this row's state into a request for the handler and removes the row locally.
        employeeviewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                // Slot 0 carries the item's enable value and slot 1 its id; slots 2 and 3 stay 0.
                int[] object = new int[4];
                object[0] = enable;
                object[1] = finalNewEmployee.id;
                msg.obj = object;
                // Code 8 tells the handler to act on this int array.
                msg.what = 8;
                handler.sendMessage(msg);
                // The row leaves the list and the list is redrawn before any server result comes
                // back; the swipe is closed afterwards.
                listShow.remove(position);
                notifyDataSetChanged();
                swipeItem.close();
            }
        });

    }

    //封装TextView的赋值
    private void setText(String data, TextView textView) {
        // Null and empty data both clear the view, so text from a reused row does not remain.
        if (!TextUtils.isEmpty(data)) {
            textView.setText(data);
        } else {
            textView.setText("");
        }
    }


    //用于圆形图片

    private void setImage(String realname, String portrait, int position, TextView firstName, ImageView employeeIcon, boolean enable) {
        // Needs a non-empty realname, because its first character becomes the placeholder initial.
        firstName.setText(realname.substring(0, 1));
        if (enable) {
            // Enabled rows cycle through four border colors by position; for example, row 5 gives
            // 5 % 4 = 1, the yellow border.
            switch (position % 4) {
                case 0:
                    firstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_blue));
                    break;
                case 1:
                    firstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_yellow));
                    break;
                case 2:
                    firstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_green));
                    break;
                case 3:
                    firstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border));
                    break;
                default:
                    break;
            }
        } else {
            firstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_grey));
        }
        // A portrait is loaded with Glide and a circle transform only when this runs on the main
        // thread; off it, the icon is left as it was. An empty portrait hides the icon with
        // INVISIBLE, which keeps its layout space.
        if (!TextUtils.isEmpty(portrait)) {
            if (Util.isOnMainThread()) {
                employeeIcon.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext())
                        .load(portrait)
                        .transform(new GlideCircleTransform(context))
                        .into(employeeIcon);
            }
        } else {
            employeeIcon.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 最大显示到什么位置，截取长度
     *
     * @param length                          长度
     * @param str                             判断字符串
     * @return int                            返回截取长度
     */
    private int getStrWidth(int length, String str) {
        // A null string counts as fitting and is shown unclipped.
        if (str == null) {
            return 0;
        }
        float width = 0;//返回的宽度
        int len = str.length();
        // A new Paint measures with its own default text size, not with the size of the TextView
        // the text lands in.
        Paint p = new Paint();//初始化Paint
        float[] widths = new float[len];//创建字符宽度数组
        p.getTextWidths(str, widths);//获得每个字符的宽度
        // Keeps a running sum of character widths and returns the first index where the sum
        // exceeds length, which equals the number of characters that fit. It returns 0 when the
        // whole string fits or is empty.
        for (int i = 0; i < len; i++) {
            width += widths[i];
            if (width > length) {
                return i;
            }
        }
        return 0;
    }


}

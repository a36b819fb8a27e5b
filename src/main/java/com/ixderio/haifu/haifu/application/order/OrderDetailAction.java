/*
 * Handles taps on an order detail screen: it toggles two expandable sections and opens full-screen
 * popups for editing the order note, requesting a refund, and a confirm-only lkl dialog. Note and
 * refund requests go through OrderDetailServices, with a token read from MyInfoUtils' shared
 * preferences. One instance listens to the screen views and to the buttons inside every popup it
 * inflates. onClick dispatches by view id and then calls setMargin, which moves whichever popup
 * card exists. setOrderId and setOrderAmountText supply the id and total that later requests and
 * the refundable amount rely on.
 */
package com.ixderio.haifu.haifu.application.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.text.DecimalFormat;

/**
 * 订单详情页控件的操作
 */

public class OrderDetailAction implements View.OnClickListener {
    /**
     * Holds only the most recently built popup; editOrderNote, editLKL and editBackMoney each
     * replace it, and closePopupWindow dismisses whichever is current.
     */
    private PopupWindow popupWindow;
    private Button btnAll;
    private EditText password , moneyNumber , editContext;
    private Context context;
    private Button backMoneyCancel, backMoneyOk, editBtn, backBtn, editCancel, editOk;
    private RelativeLayout rtEdit, rtBack , rtLayoutBack ,rtLayoutEdit;
    private Button lklCancel, lklOk;
    /**
     * Order total as text; editBackMoney parses it as a float, so a non-numeric value means the
     * refund popup is not shown.
     */
    private String orderAmountText;
    /**
     * Set by the caller; chooseRoleRefund sends a request only if this equals one of the two
     * refund endpoints built from the base URL.
     */
    private String urlBackMoney;
    /**
     * Compared by chooseRoleNote with three note endpoints; a value matching none of them means no
     * note request is sent.
     */
    private String urlEdit;
    /**
     * Raw text of the amount field at the last refund submit, returned by getBackMoney; it is null
     * until the first submit.
     */
    private String backMoneyNumber;
    /**
     * Sent with every note and refund request; it stays 0 until setOrderId is called.
     */
    private long orderid;
    private TextView orderStatus, orderMsg, canBackAll;
    private OrderDetailActivity activity;
    /**
     * Cached by setMargin so the tap-outside handlers can reset the card margin later; each stays
     * null until setMargin runs while that card exists.
     */
    private RelativeLayout.LayoutParams rtB = null;
    private RelativeLayout.LayoutParams rtE = null;
    private Intent intent;
    private Handler handler;
    private int keyHeight, dp_20, dp_150, dp_250;
    /**
     * Gates that stop the refund and note popups from opening again within two seconds; a timer
     * thread or closePopupWindow sets them back to true.
     */
    private Boolean bBack = true, bEdit =true;
    private OrderDetailServices orderDetailServices;
    TextView returnMoney;
    private LinearLayout ltMoneySum;
    /**
     * Attached to each note field; it warns when the text is longer than 20 characters but does
     * not trim it.
     */
    TextWatcher watcher = new TextWatcher() {
        // One Toast is reused, so repeated keystrokes re-show the same toast instead of queuing
        // new ones.
        private Toast toast;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // For example, typing a 21st character shows the warning, and every further character
            // shows it again.
            if (s.length() > 20) {
                if (toast == null) {
                    toast = Toast.makeText(context, "超出最大输入字数限制", Toast.LENGTH_SHORT);
                }
                toast.show();
            }

        }
    };


    private TextView textView;

    private LinearLayout ltBack;

    private LinearLayout ltLayoutLkl;

    TextView orderAmount;

    /**
     * Constructor for screens that allow refunds: it also keeps the refund button, refund URL,
     * handler and total, and wires the return_money toggle found on the activity. The context is
     * cast to OrderDetailActivity, so any other context throws ClassCastException.
     */
    public OrderDetailAction(Context context, TextView orderStatus, Button backBtn, Button editBtn,
                             String urlBackMoney, String urlEdit, Intent intent, TextView orderMsg, Handler handler, String orderAmountText, OrderDetailServices orderDetailServices,TextView returnMoney,LinearLayout ltLayoutLkl,TextView orderAmount ,LinearLayout ltMoneySum) {
        this.editBtn = editBtn;
        this.orderStatus = orderStatus;
        this.urlEdit = urlEdit;
        this.backBtn = backBtn;
        this.urlBackMoney = urlBackMoney;
        this.context = context;
        this.intent = intent;
        this.orderMsg = orderMsg;
        this.handler = handler;
        this.orderAmountText = orderAmountText;
        this.orderDetailServices = orderDetailServices;
        this.returnMoney = returnMoney;
        this.ltLayoutLkl =ltLayoutLkl;
        this.orderAmount = orderAmount;
        this.ltMoneySum = ltMoneySum;


        // This object listens to the lkl row and the amount label; onClick tells them apart by id.
        ltLayoutLkl.setOnClickListener(this);

        activity = (OrderDetailActivity) context;

        // The return_money label shows or hides the lt_list_back list through getReturnMoney.
        textView = ((TextView) activity.findViewById(R.id.return_money));
        ltBack = ((LinearLayout) activity.findViewById(R.id.lt_list_back));
        textView.setOnClickListener(this);
        orderAmount.setOnClickListener(this);
        initData();
    }


    /**
     * Constructor without refund data: backBtn, urlBackMoney, handler, orderAmountText and the
     * return_money toggle are left unset, so it wires only the lkl row and the amount label.
     */
    public OrderDetailAction(Context context, TextView orderStatus, Button editBtn, String urlEdit,
                             Intent intent, TextView orderMsg, OrderDetailServices orderDetailServices,TextView returnMoney,LinearLayout ltLayoutLkl,TextView orderAmount,LinearLayout ltMoneySum) {

        this.editBtn = editBtn;
        this.urlEdit = urlEdit;
        this.context = context;
        this.orderStatus = orderStatus;
        this.intent = intent;
        activity = (OrderDetailActivity) context;
        this.orderMsg = orderMsg;
        this.orderDetailServices = orderDetailServices;
        this.returnMoney = returnMoney;
        this.ltLayoutLkl =ltLayoutLkl;
        this.orderAmount = orderAmount;
        this.ltMoneySum = ltMoneySum;

        ltLayoutLkl.setOnClickListener(this);
        orderAmount.setOnClickListener(this);


        initData();
    }


    private void initData() {

        // Pixel sizes that setMargin and the tap-outside handlers use as popup card margins.
        dp_20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        dp_150 = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        dp_250 = context.getResources().getDimensionPixelSize(R.dimen.dp_250);

        WindowManager wm = ((Activity) context).getWindowManager();

        // Integer division by 3; for example, a 1920 px tall display gives 640.
        keyHeight = wm.getDefaultDisplay().getHeight() / 3;
    }

    /**
     * Must be set before the refund popup opens, because editBackMoney subtracts the refunded sum
     * from this total.
     */
    public void setOrderAmountText(String orderAmountText) {
        this.orderAmountText = orderAmountText;
    }

    public void setOrderId(long orderid) {
        this.orderid = orderid;
    }

    public String getBackMoney() {
        return backMoneyNumber;
    }

    /**
     * Single dispatcher for screen views and for the buttons of every inflated popup, so their ids
     * must not collide. After any branch, setMargin receives the clicked view; this puts the popup
     * card back at its lower position unless an input field was clicked.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.btn_edit:
                //弹出编辑框
                editOrderNotePop(activity);
                break;
            case R.id.btn_back:
                //弹出退款框
                editBackMoneyPop(activity);
                break;
            case R.id.bn_cancle:
                closePopupWindow();
                break;
            case R.id.bn_ok:
                // The note is read from the popup before it is dismissed; the popup closes even
                // when chooseRoleNote rejects the text.
                chooseRoleNote(urlEdit, orderDetailServices);
                closePopupWindow();
                break;
            case R.id.bn_backmoneycancle:
                closePopupWindow();
                break;
            case R.id.bn_backmoneyok:
                // The popup closes even when chooseRoleRefund shows a validation message and sends
                // nothing.
                chooseRoleRefund(urlBackMoney, orderDetailServices);
                closePopupWindow();
                break;
            case R.id.bn_backmoney:
                // Copies the refundable amount into the amount field, keeping the text before the
                // first 元; for example, "69.50元" and "69.50" both give "69.50".
                String canMoneyText = canBackAll.getText().toString();
                String[] s = canMoneyText.split("元");
                moneyNumber.setText(s[0]);
                break;
            case R.id.lt_layout_lkl:


                // The row's tag chooses the popup layout: no tag means 0, which gives the lkl
                // layout, and 10 gives the scenic layout. A tag that is not an Integer fails the
                // cast.
                int flag=0;
                Object tag = v.getTag();
                if(tag!=null){
                   flag= (int) tag;
                }
                editLKL(activity,flag);
                break;
            case R.id.bn_lkl_cancle:
                closePopupWindow();
                break;
            // Confirm only closes this popup; no request is sent from it.
            case R.id.bn_lkl_ok:
                closePopupWindow();
                break;

            case R.id.order_amount:

                setMoneySum();

                break;

            case R.id.return_money:
                getReturnMoney();
                break;

        }
        // Runs after every click, including clicks that just closed a popup; rtEdit and rtBack
        // still point to the last popups built.
        setMargin(v);
    }



    /**
     * Only GONE counts as hidden: from GONE the list is shown with the arrow icon, and from any
     * other state it gets the pull-down triangle and is set to GONE.
     */
    private void getReturnMoney() {

        if (View.GONE == ltBack.getVisibility()) {

            ltBack.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_the_arrow);

            // The padding is 20 raw pixels, not a dimension resource.
            textView.setCompoundDrawablePadding(20);

            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        }else{

            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_pull_down_the_triangle);

            textView.setCompoundDrawablePadding(20);

            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            ltBack.setVisibility(View.GONE);

        }

    }

    /**
     * The same show/hide toggle as getReturnMoney, applied to the amount breakdown under
     * orderAmount.
     */
    private void setMoneySum() {


        if (View.GONE == ltMoneySum.getVisibility()) {

            ltMoneySum.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_the_arrow);

            orderAmount.setCompoundDrawablePadding(20);

            orderAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        }else{

            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_pull_down_the_triangle);

            orderAmount.setCompoundDrawablePadding(20);

            orderAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            ltMoneySum.setVisibility(View.GONE);



        }

    }

    private void editBackMoneyPop(Activity activity) {
        Drawable constantState = ContextCompat.getDrawable(activity, R.drawable.button_click);
        Drawable constantState1 = backBtn.getBackground();
        // Comparing ConstantState objects tests whether the button's background comes from the
        // button_click drawable; when it does, tapping refund does nothing.
        Boolean booleanState = constantState1.getConstantState().equals(constantState.getConstantState());
        if (!booleanState) {
            // For example, taps one second apart open a single popup; another can open two seconds
            // after the first, or sooner if closePopupWindow ran.
            if(bBack){
                bBack = false;
                editBackMoney(activity);
                // 2秒后才允许再次弹出
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            bBack = true;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Same two-second gate as editBackMoneyPop, without the background check.
     */
    private void editOrderNotePop(Activity activity) {
        if (bEdit){
            bEdit = false;
            editOrderNote(activity);
            // 2秒后才允许再次弹出
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        bEdit = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Reads the password and amount fields of the current refund popup, so it must run before that
     * popup's views are replaced. The token may be null if none is stored, and the handler is
     * passed on to getRefund.
     */
    private void chooseRoleRefund(String urlBackMoney, OrderDetailServices orderDetailServices) {
        String baseUrl = InternetUtils.getBaseUrl();
        String urlBack = baseUrl +"/order/app/order-refund";
        String urlStroeBack = baseUrl + "/order/app/store-order-refund";
        MyInfoUtils instance = MyInfoUtils.getInstance(context);
        SharedPreferences mySharedPreferences = instance.getMySharedPreferences();
        String token = mySharedPreferences.getString("token", null);
        String numberPwd = password.getText().toString();
        backMoneyNumber = moneyNumber.getText().toString();

        // An empty amount is rejected here. Non-empty text that is not a number shows a message
        // and sends no request.
        if ("".equals(backMoneyNumber)) {
            ConstraintUtils.showMessageCenter(context, "密码或金额不能为空");
        } else {
            double backMoney;
            // For example, "12.5" gives 12.5, while "12.5.0" shows the format message and returns
            // before any request.
            try {
                backMoney = Double.parseDouble(backMoneyNumber);
            } catch (NumberFormatException e) {
                ConstraintUtils.showMessageCenter(context, "金额格式不正确");
                return;
            }
            // The full base-plus-path string must equal the caller's URL exactly.
            if (urlBack.equals(urlBackMoney)) {
                orderDetailServices.getRefund(urlBack, orderid, backMoney, numberPwd, token, handler);
            } else if (urlStroeBack.equals(urlBackMoney)) {
                orderDetailServices.getRefund(urlStroeBack, orderid, backMoney, numberPwd, token, handler);
            }
        }
    }

    /**
     * A note of 20 or more characters is rejected with the limit message, while 19 characters are
     * sent; an empty note is also sent.
     */
    private void chooseRoleNote(String urlEdit, OrderDetailServices orderDetailServices) {
        String baseUrl = InternetUtils.getBaseUrl();
        String urlOrderNoteLMS = baseUrl + "/order/app/edit-note";
        String urlOrderNoteShop = baseUrl + "/order/app/store-edit-note";
        String urlOrderNoteCashier = baseUrl + "/order/app/clerk-edit-note";
        MyInfoUtils instance = MyInfoUtils.getInstance(context);
        SharedPreferences mySharedPreferences = instance.getMySharedPreferences();
        String token = mySharedPreferences.getString("token", null);
        String noteContext = editContext.getText().toString();
        if (noteContext.length() < 20) {
            if (urlOrderNoteLMS.equals(urlEdit)) {
                orderDetailServices.getOrderNote(urlOrderNoteLMS, orderid, noteContext, token);
            } else if (urlOrderNoteShop.equals(urlEdit)) {
                orderDetailServices.getOrderNote(urlOrderNoteShop, orderid, noteContext, token);
            } else if (urlOrderNoteCashier.equals(urlEdit)) {
                orderDetailServices.getOrderNote(urlOrderNoteCashier, orderid, noteContext, token);
            }
        } else {
            ConstraintUtils.showMessageCenter(context, "字数限制:20字");
        }
    }

    /**
     * 使键盘弹起的时候，界面不变形
     */
    private void setMargin(View v) {


        // A click on the note field lifts its card to a dp_150 top margin so the keyboard has
        // room, and any other click resets it to dp_250. Both cards are adjusted when both have
        // been built.
        if (rtEdit != null) {
            rtE = (RelativeLayout.LayoutParams) rtEdit.getLayoutParams();
            if (v.getId() == R.id.et_content) {
                rtE.setMargins(dp_20,dp_150,dp_20,0);
            } else {
                rtE.setMargins(dp_20,dp_250,dp_20,0);
            }
        }


        if (rtBack != null) {
            rtB = (RelativeLayout.LayoutParams) rtBack.getLayoutParams();
            // Either refund field lifts the refund card; buttons and the background drop it back.
            if (v.getId() == R.id.et_money || v.getId() == R.id.et_pwd ) {
                rtB.setMargins(dp_20,dp_150,dp_20,0);
            } else {
                rtB.setMargins(dp_20,dp_250,dp_20,0);
            }
        }
    }

    /**
     * Only touches the window when a popup has been built, but always reopens both gates so a
     * popup can be opened again right away.
     */
    private void closePopupWindow() {
        if (popupWindow != null) {
            setFullScreen(false);
            popupWindow.dismiss();
        }
        if(!bBack)bBack = true;
        if(!bEdit)bEdit = true;
    }

    /**
     * Replaces rtEdit and editContext with this popup's views, which chooseRoleNote and setMargin
     * then read. Tapping the background resets the card margin and hides the keyboard.
     */
    private void editOrderNote(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindow_edit, null);
        rtEdit = (RelativeLayout) view.findViewById(R.id.rt_editwindow);
        editCancel = (Button) view.findViewById(R.id.bn_cancle);
        editOk = (Button) view.findViewById(R.id.bn_ok);
        editContext = (EditText) view.findViewById(R.id.et_content);
        editCancel.setOnClickListener(this);
        editOk.setOnClickListener(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rtE != null) {
                    rtE.setMargins(dp_20,dp_250,dp_20,0);
                }
                InputMethodManager imm3 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm3.hideSoftInputFromWindow(editContext.getWindowToken(), 0);
            }
        });
        editContext.setOnClickListener(this);
        editContext.addTextChangedListener(watcher);
        // Both dimensions are MATCH_PARENT, so the popup root covers the screen and the card is
        // placed inside it by margins.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(view);

    }

    /**
     * Both layouts must contain bn_lkl_cancle and bn_lkl_ok, since their ids are looked up
     * unconditionally.
     */
    private void editLKL( Activity activity, int flag) {
        View view = null;
        if(flag!=10){
            view = activity.getLayoutInflater().inflate(R.layout.popupwindow_lkl_backmoney, null);
        }else {
            view = activity.getLayoutInflater().inflate(R.layout.popupwindow_scenic_backmoney, null);
        }
        lklCancel = (Button) view.findViewById(R.id.bn_lkl_cancle);
        lklOk = (Button) view.findViewById(R.id.bn_lkl_ok);

        lklCancel.setOnClickListener(this);
        lklOk.setOnClickListener(this);

        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(view);

    }

    /**
     * The refundable amount is the order total minus the refunded sum; for example, total "100"
     * and refunded "30.5" give "69.50". If any step throws, the exception is caught and no popup
     * appears, and bBack stays false until its timer runs or closePopupWindow is called.
     */
    private void editBackMoney(Activity activity) {
        String number = this.returnMoney.getText().toString();
        try {
            Float returnMoneyNumber = Float.parseFloat(number);
            View view = activity.getLayoutInflater().inflate(R.layout.popupwindow_backmoney, null);
            backMoneyCancel = (Button) view.findViewById(R.id.bn_backmoneycancle);
            backMoneyOk = (Button) view.findViewById(R.id.bn_backmoneyok);
            btnAll = (Button) view.findViewById(R.id.bn_backmoney);
            canBackAll = (TextView) view.findViewById(R.id.tw_money);
            Float totalPrice = Float.parseFloat(orderAmountText);
            Float difference = totalPrice - returnMoneyNumber;
            // The "0.00" pattern always gives two decimals, so 69.5f becomes "69.50".
            String moneyText = new DecimalFormat("0.00").format(difference);
            canBackAll.setText(moneyText);
            rtBack = (RelativeLayout) view.findViewById(R.id.rt_backwindow);
            password = (EditText) view.findViewById(R.id.et_pwd);
            moneyNumber = (EditText) view.findViewById(R.id.et_money);
            // The touch listener lifts the card as the field is touched, before the click reaches
            // onClick.
            setOnTouch(moneyNumber);
            backMoneyCancel.setOnClickListener(this);
            password.setOnClickListener(this);
            setOnTouch(password);
            moneyNumber.setOnClickListener(this);
            btnAll.setOnClickListener(this);
            backMoneyOk.setOnClickListener(this);
            // A tap outside the fields resets the card to dp_250 and hides the keyboard from both
            // inputs.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rtB != null) {
                        rtB.setMargins(dp_20,dp_250,dp_20,0);
                    }
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(moneyNumber.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
                }
            });
            popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            popupWindowAnimation(view);
        } catch (Exception e) {
        }


    }

    /**
     * 全屏居中显示弹框
     */
    private void popupWindowAnimation(View view) {
        popupWindow.setOutsideTouchable(true);
        // Focusable is needed so the EditTexts inside the popup can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The activity window stays full screen while the popup shows; closePopupWindow clears the
        // flag.
        setFullScreen(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 给EditText设置触摸事件
     */
    private void setOnTouch(EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch, so focus and the
                // keyboard behave normally.
                setMargin(editText);
                return false;
            }
        });
    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit with a bitwise OR or AND-NOT, leaving the
     * window's other flags unchanged.
     */
    private void setFullScreen(boolean fullScreen) {
        Activity activity = (Activity) context;
        if (fullScreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
        }
    }
}

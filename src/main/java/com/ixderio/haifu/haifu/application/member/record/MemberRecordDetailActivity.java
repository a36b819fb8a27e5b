/*
 * Shows the detail of one consumption order, found by the order number passed in the intent, and
 * lets staff refund it, cancel it, add a note to it or print a slip for it. Each network call goes
 * through the view model with mHandler, and handleMessage hides the loading state and then
 * dispatches on the message code. A successful detail reply replaces mConsumerDetailBean and
 * rebuilds the refund list, deductScore and mRefundAmount, and print later reads all of these.
 * Successful refund, cancel and note replies each trigger a fresh detail load, and a refund reload
 * also prints a refund slip. Only statuses 1, 3 and 5 show the print button.
 */
package com.ixderio.haifu.haifu.application.member.record;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.record.viewmodel.MemberRecordDetailViewModel;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerDetailBean;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerRefundBean;
import com.ixderio.haifu.haifu.base.modle.member.record.ConsumerRefundRequest;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MyAlertDialog;
import com.ixderio.haifu.haifu.databinding.ActivityMemberRecordDetailBinding;
import com.ixderio.haifu.haifu.databinding.DialogCancelOrderBinding;
import com.ixderio.haifu.haifu.databinding.DialogEditNoteBinding;
import com.ixderio.haifu.haifu.databinding.PopupwindowBackmoneyBindBinding;
import com.ixderio.haifu.haifu.printer.PrintManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费详情页面
 */
public class MemberRecordDetailActivity extends BasicActivity implements View.OnClickListener {

    private ActivityMemberRecordDetailBinding mBind;
    private MemberRecordDetailViewModel mViewModel;
    private Context mContext;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private String mOrderNumber;//订单号
    /**
     * Read from shared preferences key "type" with -1 as default; only 0 and 1 make the left
     * refund/cancel button visible.
     */
    private int mRole;//管理员和员工判断
    private MemberDetailAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private ArrayList mShowList;
    /**
     * Null until the first detail reply is handled; after that reply it is never null, because a
     * missing bean is replaced by an empty one.
     */
    private ConsumerDetailBean mConsumerDetailBean;
    /**
     * Points at the note field of the most recently opened note dialog; textWatcher reads it to
     * enforce the length limit.
     */
    private EditText mEtContent;//备注编辑框
    /**
     * Sum of score over every refund entry, reset to 0 on each successful detail reply; printed as
     * the score on refund slips.
     */
    private int deductScore = 0;//打印退款的抵扣积分
    /**
     * Refund amount of the last entry in the refund list; printed as the amount on refund slips.
     */
    private String mRefundAmount;//打印使用的退款金额
    /**
     * Created during activity construction, so it is bound to the main thread's looper and its
     * callbacks may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the dispatch for every reply, so it also stops the pull-to-refresh
            // spinner.
            loadingHide();
            switch (msg.what) {
                case 1006://会员消费详情描述
                    processDetailMessage((Response) msg.obj, false);
                    break;
                case 1007://会员退款
                    processBackMessage((Response) msg.obj);
                    break;
                case 1008://取消订单
                    processMessage((Response) msg.obj, getString(R.string.member_detail_cancel_order_success));
                    break;
                case 1009://备注
                    processMessage((Response) msg.obj, getString(R.string.member_detail_remark_success));
                    break;
                case 1010://详情并打印
                    // Same as 1006 but prints a refund slip once the new detail is bound.
                    processDetailMessage((Response) msg.obj, true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBind = DataBindingUtil.setContentView(this, R.layout.activity_member_record_detail);
        mContext = this;
        mOrderNumber = getIntent().getStringExtra("orderNumber");

        if (mOrderNumber == null) {
            // Asks the activity to close when no order number was passed in the intent.
            finish();
        }
        mViewModel = new MemberRecordDetailViewModel(mContext);
        mShowList = new ArrayList();
        mAdapter = new MemberDetailAdapter(mContext, mShowList);
        mBind.lwDetailBackmoney.setAdapter(mAdapter);

        mRole = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getInt("type", -1);
        initView();
        setSwipeRefresh();
        initToolbar();
        // The first load passes false, so the full loading overlay is shown instead of the swipe
        // spinner.
        getData(false, 1006);
    }

    private void initView() {
        mBind.btnBack.setVisibility(mRole == 0 || mRole == 1 ? View.VISIBLE : View.GONE);

        loadingImageView = findViewById(R.id.iv_loading);
        ltLoadRefresh = findViewById(R.id.lt_load_refresh);

        mBind.btnBack.setOnClickListener(this);
        mBind.btnEdit.setOnClickListener(this);
        mBind.ltBack.setOnClickListener(this);
    }

    /**
     * 下拉加载
     */
    private void setSwipeRefresh() {
        mBind.swRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        mBind.swRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mBind.swRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Passes true so no overlay appears; the swipe spinner is stopped by loadingHide
                // when the reply arrives.
                getData(true, 1006);
            }
        });
    }

    private void initToolbar() {
        mBind.setToolbar(new ToolBar(getString(R.string.member_record_pay_detail), getString(R.string.print)));

        mBind.toolBar.btnFuncotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled for about two seconds to stop repeated taps from printing several
                // slips; a background thread sleeps and then re-enables the button on the UI
                // thread.
                mBind.toolBar.btnFuncotion.setClickable(false);
                // Status 1 prints a consumption slip (type 0); the other visible statuses, 3 and
                // 5, print a refund slip (type 1).
                print(mConsumerDetailBean.getStatus() == 1 ? 0 : 1);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            // 在主线程恢复按钮
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBind.toolBar.btnFuncotion.setClickable(true);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        Toolbar toolbar = mBind.toolBar.toolBar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 刷新数据
     */
    public void getData(boolean isRefresh, int type) {
        // With no network only a message is shown: no request is sent and no loading state is
        // started.
        if (InternetUtils.isNetworkConnected(mContext)) {
            if (!isRefresh) {
                loadingShow();
            }
            mViewModel.getDetail(mHandler, mOrderNumber, type);
        } else {
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.wangluoweilianjie));
        }
    }

    /**
     * 会员退款
     */
    private void backMoney(String pwd, String money, String orderNumber) {
        if (InternetUtils.isNetworkConnected(mContext)) {
            loadingShow();
            ConsumerRefundRequest consumerRefundRequest = new ConsumerRefundRequest(pwd, money, orderNumber);
            // The password, amount and order number are serialized to a JSON string with Gson
            // before being sent.
            mViewModel.backMoney(mHandler, new Gson().toJson(consumerRefundRequest));
        } else {
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.wangluoweilianjie));
        }
    }

    //详情部分
    private void processDetailMessage(Response response, boolean isPrint) {
        // A null response skips the bean update but still runs the visibility and print steps
        // below on the previous or empty bean.
        if (response != null) {
            if (response.isSuccess()) {
                mConsumerDetailBean = (ConsumerDetailBean) response.getData();
                mConsumerDetailBean.setContext(mContext);
                mBind.setDetail(mConsumerDetailBean);
                setLeftButtonUI(mConsumerDetailBean.getPaidAmount(), mConsumerDetailBean.getStatus());
                // Cleared on every successful reply, so refunds from the previous load never stay
                // in the list.
                mShowList.clear();
                deductScore = 0;
                List<ConsumerDetailBean.RefundInfosBean> refundDetails = mConsumerDetailBean.getRefundDetails();
                if (refundDetails != null && refundDetails.size() > 0) {
                    mShowList.addAll(refundDetails);
                    mAdapter.notifyDataSetChanged();
                    // Sizes the ListView to its content so every refund row is laid out at full
                    // height.
                    setHeight(mBind.lwDetailBackmoney, mAdapter);
                    // Example: two entries with scores 10 and 5 and refund amounts "3.00" and
                    // "2.00" give deductScore 15 and mRefundAmount "2.00".
                    for (int i = 0; i < refundDetails.size(); i++) {
                        ConsumerDetailBean.RefundInfosBean refundInfosBean = refundDetails.get(i);
                        deductScore += refundInfosBean.getScore();
                        if (i == refundDetails.size() - 1) {
                            mRefundAmount = refundInfosBean.getRefundAmount();
                        }
                    }
                }
            } else {
                ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
            }
        }

        // Keeps the last good bean after a failed reply; if nothing has loaded yet an empty bean
        // is used so print and getStatus have an object.
        mConsumerDetailBean = mConsumerDetailBean == null ? new ConsumerDetailBean() : mConsumerDetailBean;
        mBind.toolBar.btnFuncotion.setVisibility(mConsumerDetailBean.getStatus() == 1 || mConsumerDetailBean.getStatus() == 3 || mConsumerDetailBean.getStatus() == 5 ? View.VISIBLE : View.GONE);
        if (isPrint) {
            print(1);
        }

    }

    //退款部分
    private void processBackMessage(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                ConsumerRefundBean consumerRefundBean = (ConsumerRefundBean) response.getData();
                if (consumerRefundBean != null) {
                    // Both the response and the bean's resultCode must succeed; a non-"SUCCESS"
                    // code shows errCodeDes instead of the generic error.
                    if (consumerRefundBean.getResultCode().equals("SUCCESS")) {
                        ConstraintUtils.showMessageCenter(mContext, getString(R.string.tuikuanchenggong));
                        // Reloads with 1010 so the refund slip is printed from the fresh data,
                        // including the new refund entry.
                        getData(false, 1010);
                    } else {
                        ConstraintUtils.showMessageCenter(mContext, consumerRefundBean.getErrCodeDes());
                    }
                }
            } else {
                ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
            }
        }
    }

    //备注和取消部分
    private void processMessage(Response response, String msg) {
        // Shared by the cancel and note replies; on success it shows the given text and reloads
        // without printing.
        if (response != null) {
            if (response.isSuccess()) {
                ConstraintUtils.showMessageCenter(mContext, msg);
                getData(false, 1006);
            } else {
                ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
            }
        }
    }

    /**
     * 左侧按钮的状态
     */
    private void setLeftButtonUI(String paidAmount, int status) {
        // The amount is compared as text, so only exactly "0.00" counts as zero. Example: "12.50"
        // with status 1 enables refund; "0.00" with status 1 falls to the disabled branch; any
        // status 0 shows cancel.
        if (!paidAmount.equals("0.00") && (status == 1 || status == 5)) {
            mBind.btnBack.setText(getString(R.string.member_record_back_money));
            mBind.btnBack.setBackgroundResource(R.drawable.button_can_click);
            mBind.btnBack.setEnabled(true);
        } else if (status == 0) {
            mBind.btnBack.setText(getString(R.string.member_record_cancel_order));
            mBind.btnBack.setBackgroundResource(R.drawable.button_can_click);
            mBind.btnBack.setEnabled(true);
        } else {
            mBind.btnBack.setText(getString(R.string.member_record_back_money));
            mBind.btnBack.setBackgroundResource(R.drawable.button_click);
            mBind.btnBack.setEnabled(false);
        }
    }

    /**
     * 打印
     *
     * @param type 0消费小票 其他为退款小票
     */
    private void print(int type) {
        String merchantName = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("merchantName", "");
        String printFooter = MyInfoUtils.getInstance(mContext).getMySharedPreferences().getString("PRINT_STRING", "");
        printFooter = TextUtils.isEmpty(printFooter) ? "" : printFooter;
        // Falls back to the merchant name stored in preferences when the order has no store name.
        String storeName = TextUtils.isEmpty(mConsumerDetailBean.getStoreName()) ? merchantName : mConsumerDetailBean.getStoreName();
        String cashierName = mConsumerDetailBean.getCashierName();

        // A consumption slip (type 0) uses the order's own score and paid amount; a refund slip
        // uses the summed refund score and the last refund amount.
        String score = (type == 0 ? mConsumerDetailBean.getScore() : String.valueOf(deductScore));
        String payAmount = (type == 0 ? mConsumerDetailBean.getPaidAmount() : mRefundAmount);
        PrintManage printManage = new PrintManage();
        // The mobile number is masked by setPhoneDesensitization before printing; one field is
        // always sent as an empty string.
        printManage.printBillDetail(merchantName, printFooter, type, storeName, cashierName, mConsumerDetailBean.getOrderNumber(),
                mConsumerDetailBean.getPayEntryText(), mConsumerDetailBean.getStatusText(), mConsumerDetailBean.getPayTerminalText(),
                mConsumerDetailBean.getPaidTime(), mConsumerDetailBean.getOrderAmount(), mConsumerDetailBean.getDiscountAmount(),
                StringUtils.setPhoneDesensitization(mConsumerDetailBean.getMobile()),
                mConsumerDetailBean.getPostTradingBalance(), score, mConsumerDetailBean.getAvailableScore(),
                payAmount, mConsumerDetailBean.getRefundAmount(),
                "", mConsumerDetailBean.getRemark());

    }

    /**
     * Limits the note text to 100 characters by removing the input that pushed it past the limit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the current text so afterTextChanged can check its length.
            this.temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEtContent != null) {
                editStart = mEtContent.getSelectionStart();
                editEnd = mEtContent.getSelectionEnd();
                // Example: typing a 101st character at the end leaves the cursor at 101, so
                // delete(100, 101) removes that character. setText fires the watcher again, but
                // the text is then 100 long, so the branch does not repeat.
                if (temp.length() > 100) {
                    ConstraintUtils.showMessageCenter(mContext, "你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    // Holds the selection start read before the deletion, used to put the cursor
                    // back after setText.
                    int tempSelection = editStart;
                    mEtContent.setText(s);
                    mEtContent.setSelection(tempSelection);
                }
            }
        }
    };

    public void loadingShow() {
        // Shows the overlay used by first loads and by every action request.
        LoadingUtil.loadingShow(mContext, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
        mBind.swRefreshLayout.setRefreshing(false);
    }

    /**
     * 退款弹框
     */
    private void editBackMoney() {
        // The refundable amount is paid minus already refunded, e.g. 50.00 - 20.00 = 30.00; both
        // strings must be numeric or parseDouble throws.
        String paidAmount = mConsumerDetailBean.getPaidAmount();
        String refundAmount = mConsumerDetailBean.getRefundAmount();
        double mCanMoney = Double.parseDouble(paidAmount) - Double.parseDouble(refundAmount);
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.popupwindow_backmoney_bind, null);
        PopupwindowBackmoneyBindBinding bind = DataBindingUtil.bind(view);
        MyAlertDialog myAlertDialog = new MyAlertDialog(mContext, view, true);
        // Shows the refundable amount followed by the currency unit string.
        bind.twMoney.setText(StringUtils.doubleForText(mCanMoney).concat(getString(R.string.yuan)));
        bind.bnBackmoneycancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.closeDialog();
            }
        });
        bind.bnBackmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the full refundable amount into the amount field.
                bind.etMoney.setText(StringUtils.doubleForText(mCanMoney));
            }
        });
        bind.bnBackmoneyok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = bind.etPwd.getText().toString().trim();
                String money = bind.etMoney.getText().toString().trim();
                // An empty password or amount leaves the dialog open and sends nothing; the amount
                // is not checked against the refundable total here.
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(money)) {
                    return;
                }
                // The dialog closes before the request starts; the result arrives through
                // mHandler.
                myAlertDialog.closeDialog();
                backMoney(pwd, money, mConsumerDetailBean.getOrderNumber());
            }
        });

    }

    /**
     * 取消订单弹框
     */
    private void editCancelOrder() {
        View view = View.inflate(this, R.layout.dialog_cancel_order, null);
        MyAlertDialog myAlertDialog = new MyAlertDialog(mContext, view, false);
        DialogCancelOrderBinding bind = DataBindingUtil.bind(view);
        bind.bnCancleDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.closeDialog();
            }
        });
        bind.bnOkDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.closeDialog();
                // Cancels by the order id, not the order number; handleMessage's 1008 branch shows
                // the cancel success text and reloads.
                mViewModel.canOrder(mHandler, mConsumerDetailBean.getId());
            }
        });
    }

    /**
     * 备注弹框
     */
    private void editNote() {
        View view = View.inflate(this, R.layout.dialog_edit_note, null);
        MyAlertDialog myAlertDialog = new MyAlertDialog(mContext, view, true);
        DialogEditNoteBinding bind = DataBindingUtil.bind(view);
        // Each new note dialog replaces mEtContent, so the watcher always checks the dialog opened
        // last.
        mEtContent = bind.etContent;
        mEtContent.addTextChangedListener(textWatcher);
        bind.bnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.closeDialog();
            }
        });
        bind.bnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = bind.etContent.getText().toString().trim();
                // An empty or whitespace-only note shows a prompt and keeps the dialog open.
                if (TextUtils.isEmpty(content)) {
                    ConstraintUtils.showMessageCenter(mContext, getString(R.string.member_detail_remark));
                    return;
                }
                myAlertDialog.closeDialog();
                // The note is sent by order id; handleMessage's 1009 branch shows the note success
                // text and reloads.
                mViewModel.editNote(mHandler, mConsumerDetailBean.getId(), content);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Ignores taps before the first detail reply, when no bean exists yet.
                if (mConsumerDetailBean == null) {
                    break;
                }
                // Status 0 opens the cancel dialog and any other status the refund dialog; whether
                // the button can be tapped at all is set by setLeftButtonUI.
                if (mConsumerDetailBean.getStatus() == 0) {
                    editCancelOrder();
                } else {
                    editBackMoney();
                }
                break;
            case R.id.btn_edit:
                editNote();
                break;
            case R.id.lt_back:
                setBackMoneyUI();
                break;
        }
    }

    /**
     * 折叠退款界面
     */
    private void setBackMoneyUI() {
        // 8 is the value of View.GONE, so a hidden refund list is expanded and the arrow icon is
        // swapped; otherwise the list is collapsed.
        if (8 == mBind.ltListBack.getVisibility()) {
            mBind.ltListBack.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_the_arrow);
            // Padding in pixels between the label text and the arrow drawable.
            mBind.returnMoney.setCompoundDrawablePadding(20);
            mBind.returnMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.btn_pull_down_the_triangle);
            mBind.returnMoney.setCompoundDrawablePadding(20);
            mBind.returnMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mBind.ltListBack.setVisibility(View.GONE);
        }

    }

    //把listview的高度设为所有子项高度之和
    public void setHeight(ListView listView, Adapter adapter) {
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            // A new row view is built for each item, with no reused view.
            View listItem = adapter.getView(i, null, listView);
            // Passing 0 for both sizes means an unspecified measure spec, so each row reports its
            // natural height.
            listItem.measure(0, 0);//手动计算子项的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有childView的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The width is forced to match the parent while the height is set to the sum of the rows.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }
}

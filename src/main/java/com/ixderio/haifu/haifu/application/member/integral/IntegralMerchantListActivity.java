/*
 * Lists the gifts that can be bought with points and redeems one for a member found by phone
 * number. getData loads the gift list with the query map hashMap, which starts empty and gets a
 * phone entry once the user confirms a valid number; the response also carries the member, if any.
 * Clicking a gift asks for a phone number while no member is known, and otherwise asks for
 * confirmation. Confirming sends the redemption on a new thread and reloads the list on success.
 * Worker threads write their result into a field and signal the handler, which dispatches on the
 * message code and then stops both loading indicators.
 */
package com.ixderio.haifu.haifu.application.member.integral;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.listener.IConversionListener;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop;
import com.ixderio.haifu.haifu.base.modle.member.shop.ShopList;
import com.ixderio.haifu.haifu.base.modle.member.sub.Conversion;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralMerchantListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class IntegralMerchantListActivity extends BasicActivity implements View.OnClickListener {
    /**
     * GET_DATA and CONVERSION_DATA tell the handler which response field to read.
     */
    private static final int GET_DATA = 102;
    private static final int CONVERSION_DATA = 104;
    private PullToRefreshListView refreshMyListView;   //下拉刷新布局
    private ListView refreshableView;
    private Context mContext;
    private ActivityIntegralMerchantListBinding bind;
    private EditText phone;
    /**
     * Query parameters for the gift request; the same map object is reused for the first load,
     * pull-to-refresh, the phone lookup and the reload after a redemption.
     */
    private HashMap<String, String> hashMap;
    private Response response;
    private Response responseConversion;
    private ImageView loadingImageView;//加载动画
    private LinearLayout ltLoadRefresh;//加载失败刷新布局
    /**
     * Shared by the phone popup and the confirm popup; it refers to whichever was shown last, and
     * that is the one the popup buttons dismiss.
     */
    private PopupWindow popupWindowMessage;
    private ShopList data;
    private ArrayList<IntegralShop> list;
    private IntegralMerchantListAdapter integralMerchantListAdapter;
    private MemberService service;
    /**
     * Set when the phone popup opens so that the next list result can tell the user the number
     * matched no member; cleared after that message.
     */
    private boolean isPopData = false;
    /**
     * Member from the last successful load; null means no member is selected, and a gift click
     * then asks for a phone number first.
     */
    private Member memberDetail;
    /**
     * Gift id from the last gift click made with a member present, read by conversion() after the
     * user confirms.
     */
    private Integer goodId;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DATA:
                    showMessage(response);
                    break;

                case CONVERSION_DATA:
                    showMessageC(responseConversion);
                    break;
            }
            // Runs after either message, so the pull indicator and the loading layout stop whether
            // or not the response succeeded.
            refreshMyListView.onRefreshComplete();
            loadingHide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_merchant_list);
        mContext = this;
        service = new MemberService(mContext);
        initToolBar();//初始化toolBar
        initList();//初始化list
    }

    /**
     * 列表初始化并首次请求数据
     */
    private void initList() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);

        refreshMyListView = bind.lwGoodList;    //下拉刷新布局
        // BOTH enables pull-down and pull-up; only pull-down loads data.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);    //设置listView通过下拉刷新和上拉加载模式
        refreshableView = refreshMyListView.getRefreshableView();       //得到可刷新布局
        hashMap = new HashMap<>();
        setFrefreshView();      //设置下拉刷新
        // The first load uses an empty map, so no member is selected until a phone number is
        // entered.
        getData(true, hashMap);  //第一次进入
    }

    /**
     * 标题栏初始化显示
     */
    private void initToolBar() {
        ToolBar toolBar = new ToolBar(getResources().getString(R.string.jifenshangcheng));
        bind.setToolbar(toolBar);
        Toolbar toolbar = bind.toolBar.toolBar;
        bind.toolBar.ivFunction.setVisibility(View.VISIBLE);
        bind.toolBar.ivFunction.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.member_scan));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        bind.bnConversion.setOnClickListener(this);
        bind.toolBar.ivFunction.setOnClickListener(this);
    }

    private void setFrefreshView() {
        //下拉刷新点击事件
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });
        //设置下拉刷新监听器
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(false, hashMap);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up has nothing to load; completion is posted so it runs after this callback
                // returns and the indicator closes.
                refreshMyListView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshMyListView.onRefreshComplete();
                    }
                });
            }
        });
    }

    /**
     * 填写电话
     */
    private void fillPhone() {
        // Paired with ConstraintUtils.full(mContext, false), which onClick calls after every click
        // it handles.
        ConstraintUtils.full(mContext, true);

        // Clearing drops the previous phone before a new one is entered; if the popup is
        // cancelled, later reloads run with no phone.
        if (hashMap != null) {
            hashMap.clear();
        }
        View textEntryView = View.inflate(this, R.layout.popupwindow_phone, null);
        Button bn_phone_ok = (Button) textEntryView.findViewById(R.id.bn_phone_ok);
        Button bn_phone_cancle = (Button) textEntryView.findViewById(R.id.bn_phone_cancle);
        phone = (EditText) textEntryView.findViewById(R.id.et_phone);
        bn_phone_cancle.setOnClickListener(this);
        bn_phone_ok.setOnClickListener(this);

        // -1 for width and height is MATCH_PARENT, so the popup covers the screen and its tinted
        // root acts as a backdrop.
        popupWindowMessage = new PopupWindow(textEntryView, -1, -1);
        textEntryView.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        // PopupWindow uses its background drawable to handle outside touches, so an empty
        // BitmapDrawable is set to provide one.
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAtLocation(textEntryView, Gravity.CENTER, 0, 0);
        // Marks that the next load follows a phone entry.
        isPopData = true;
    }

    /**
     * 确定 是否
     */
    private void isOk() {
        ConstraintUtils.full(mContext, true);
        View textEntryView = View.inflate(this, R.layout.popupwindow_message, null);
        Button bn_ok = (Button) textEntryView.findViewById(R.id.bn_ok);
        Button bn_cancle = (Button) textEntryView.findViewById(R.id.bn_cancle);
        TextView tw_isOk = (TextView) textEntryView.findViewById(R.id.tw_message);
        tw_isOk.setText("确定兑换吗？");
        bn_cancle.setOnClickListener(this);
        bn_ok.setOnClickListener(this);

        popupWindowMessage = new PopupWindow(textEntryView, -1, -1);
        textEntryView.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAtLocation(textEntryView, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取商品列表和会员信息
     *
     * @param status
     * @param map
     */
    private void getData(final boolean status, final HashMap<String, String> map) {
        if (status) {
            loadingShow();//加载
        } else {
            loadingHide();
        }
        // When offline, no thread is started and the failure layout replaces the list.
        if (!InternetUtils.isNetworkConnected(mContext)) {
            setFail("网络未连接");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The map is passed to the service as it stands, so a phone entry added by
                    // getPhoneOk is part of this request.
                    response = service.getLGoodList(map, ShopList.class);//搜索
                    handler.sendEmptyMessage(GET_DATA);
                }
            }).start();
        }
    }

    /**
     * 列表展示数据  商品、会员信息
     */
    private void showMessage(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                data = (ShopList) response.getData();
                // Stored for later gift clicks; null means no member came back for the current
                // query.
                memberDetail = data.getMemberDetail();
                bind.stRefreshLayout.setVisibility(View.GONE);
                bind.lwGoodList.setVisibility(View.VISIBLE);
                // The list object is created once and refilled in place with clear and addAll, so
                // the adapter built from it below sees the new rows after notifyDataSetChanged.
                if (list == null) {
                    list = new ArrayList<>();
                } else {
                    list.clear();
                }

                list.addAll(data.getGiftsListDTOs());

                if (integralMerchantListAdapter == null) {
                    // The listener reads memberDetail at click time, so it follows whichever
                    // member the latest load returned.
                    integralMerchantListAdapter = new IntegralMerchantListAdapter(mContext, list, new IConversionListener() {
                        @Override
                        public void conversionClickListener(Integer carId) {
                            if (memberDetail == null) {
                                fillPhone();
                            } else {
                                goodId = carId;
                                isOk();
                            }
                        }
                    });
                    refreshMyListView.setAdapter(integralMerchantListAdapter);
                } else
                    integralMerchantListAdapter.notifyDataSetChanged();
                // The toast appears once per phone entry: isPopData is reset, so later reloads
                // with no member stay silent.
                if (memberDetail == null && isPopData) {
                    ConstraintUtils.showMessageCenter(mContext, getString(R.string.qingshuruyouxiaodehuiyuan));
                    isPopData = false;
                } else if (memberDetail != null) {
                    bind.rlBackgroundItem.setVisibility(View.VISIBLE);
                    bind.setMember(memberDetail);
                }
            } else {
                // A failed load only shows the server message; the list keeps its previous rows.
                ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
            }
        }
    }

    /**
     * 兑换返回数据
     *
     * @param response
     */
    private void showMessageC(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                ConstraintUtils.showMessageCenter(mContext, "兑换成功");
                // Reloads with the same map so the member details and gift list are fetched again
                // after the redemption.
                getData(false, hashMap);
            } else {
                ConstraintUtils.showMessageCenter(mContext, response.getErr_msg());
            }
        }

    }

    /**
     * 会员帮助会员兑换礼品
     */
    private void conversion() {
        // The handler hides this loading layout when the conversion message arrives.
        loadingShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // memberDetail is set here because the confirm popup that leads to conversion() is
                // only opened from a gift click while a member is present.
                Integer memberId = memberDetail.getId();
                // The member id and the chosen gift id are serialised with Gson into the JSON
                // string passed to convertGift.
                Conversion conversion = new Conversion(memberId, goodId);
                Gson gson = new Gson();
                String json = gson.toJson(conversion);
                responseConversion = service.convertGift(json, Conversion.class);
                handler.sendEmptyMessage(CONVERSION_DATA);
            }
        }).start();
    }

    /**
     * 设置为失败
     *
     * @param message
     */
    private void setFail(String message) {
        ConstraintUtils.showMessageCenter(mContext, message);
        bind.lwGoodList.onRefreshComplete();
        loadingHide();
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's space in the layout while the failure text is shown.
        bind.lwGoodList.setVisibility(View.INVISIBLE);
        bind.tvLoadfail.setText(message);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks from the toolbar, the redeem button and both popups all arrive here and are
        // dispatched by view id.
        switch (id) {
            case R.id.bn_phone_ok:
                getPhoneOk();
                break;

            case R.id.bn_phone_cancle:
                popupWindowMessage.dismiss();
                break;

            case R.id.bn_conversion:
                fillPhone();
                break;
            case R.id.iv_Function:
                ConstraintUtils.showMessageCenter(mContext, "dianji");
                break;

            case R.id.bn_ok:
                // conversion() starts its thread before the popup is dismissed; it only reads
                // fields that were already set.
                conversion();
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
        }
        // Runs for every click handled here, undoing the full(mContext, true) call made when a
        // popup opened.
        ConstraintUtils.full(mContext, false);
    }

    private void getPhoneOk() {
        String s = String.valueOf(phone.getText());
        // Empty input and a number rejected by StringUtils.testPhoneNum each show only a toast and
        // leave the map without a phone.
        if (!TextUtils.isEmpty(s)) {
            if (StringUtils.testPhoneNum(s)) {
                hashMap.put("phone", s);
                getData(true, hashMap);
            } else {
                ConstraintUtils.showMessageCenter(mContext, getString(R.string.qingshuruzhengqueshoujihao));
            }
        } else {
            ConstraintUtils.showMessageCenter(mContext, getString(R.string.choose_employee_phone));
        }
        // The popup closes whatever the outcome, so after a wrong number the user must open it
        // again.
        popupWindowMessage.dismiss();
    }

    /**
     * Starts the loading animation and shows ltLoadRefresh as the loading overlay until
     * loadingHide runs.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(mContext, loadingImageView);//开启动画
        ltLoadRefresh.setVisibility(View.VISIBLE);//显示
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
}

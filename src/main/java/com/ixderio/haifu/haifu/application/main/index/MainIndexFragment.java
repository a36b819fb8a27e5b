/*
 * Builds the role-dependent home screen. onCreateView reads the stored RoleFunctionBean list and
 * keeps only the "menu" entries whose codes belong to the role given in the arguments. It relabels
 * those entries and sorts them by order into showList. onActivityCreated then shows showList in a
 * three-column grid whose taps open an activity chosen by label, sets the store label for the
 * role, and makes the amount field open a custom keypad popup. The popup sits below the page
 * header and routes its keys and payment buttons to one ReceiveMenoyAction; tapping the background
 * image closes it and resets the field.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.maincard.MainCardActivity;
import com.ixderio.haifu.haifu.application.customer.CustomerAnalysisActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist.EmployeeManagerActivity;
import com.ixderio.haifu.haifu.application.freeborrow.FreeBorrowManageActivity;
import com.ixderio.haifu.haifu.application.member.MemberManagerActivity;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.QRCodeListActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.application.store.storelist.StoreListActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.zbar.BackScanActivity;
import com.ixderio.haifu.haifu.base.component.zbar.SunmiscBackScanActivity;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 首页
 */

public class MainIndexFragment extends Fragment {
    private SharedPreferences mySharedPreferences;
    private MyInfoUtils myInfoUtils;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button btn5;
    Button btn6;
    Button btn7;
    Button btn8;
    Button btn9;
    Button btnZero;
    Button btnDot;
    Button btnClear;
    ImageButton btnDel;
    Button btnAdd;
    Button btnCaculate;
    View generateScanCode;
    View scanMoneyCode;
    View cardMoney;
    TextView twPack;
    private EditText countMoney;
    private Activity activity;
    private RecyclerView rvRecyclerView;
    private ImageView ivBg;
    private TextView getMoneyMsgTxt;
    private PopupWindow popupWindow;
    private View pageHeadL;
    private View ltEdit;
    private TextView storedBtn;
    private int screenWidth;
    private int screenHeight;
    /**
     * Request code for the store picker. It is passed to the activity's startActivityForResult, so
     * the hosting activity, not this fragment, receives the result.
     */
    private final Integer RESULT_CODE = 1001;
    /**
     * 0, 1 and 2 select the merchant, store and employee builders. Any other value, including the
     * default -1, leaves showList empty and falls to the last branch of initListener.
     */
    private int role;
    /**
     * Holds the last onHiddenChanged value, so onResume leaves the status bar alone while the
     * fragment is hidden.
     */
    private boolean isFragmentHidden = false;
    /**
     * The adapter is given this same list object, so whatever the builders add here is exactly
     * what the grid shows, in sorted order.
     */
    private ArrayList<RoleFunctionBean> showList = new ArrayList<RoleFunctionBean>();

    public MainIndexFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        role = getArguments().getInt("role", -1);
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The raw display width goes to MyAdapter, which gives each cell a third of it.
        screenWidth = windowManager.getDefaultDisplay().getWidth(); //页面显示尺寸
        screenHeight = windowManager.getDefaultDisplay().getHeight(); //页面显示尺寸
        // Any failure while loading, filtering or sorting is only logged. The view is still
        // inflated and shows whatever showList holds at that point.
        try {
            // Every role builder below picks its entries from this stored list by code.
            List<RoleFunctionBean> list = MyInfoUtils.getInstance(getActivity()).getDataList("RoleFunctionBean", getActivity(), RoleFunctionBean.class);
            if (role == 0) {
                getListShowMerchant(list, showList);
            }
            if (role == 1) {
                getListShowStore(list, showList);
            }
            if (role == 2) {
                getListShowEmployee(list, showList);
            }
            // Sorting happens after all matches are added, so the order values from the builder
            // calls decide grid position, not the sequence of the calls.
            sort(showList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showFunctionForRole(inflater, container);
    }

    /**
     * Only inflates the layout. Its widgets are found and wired later in initListener, through the
     * activity.
     */
    private View showFunctionForRole(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_menu_main, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myInfoUtils = MyInfoUtils.getInstance(getActivity());
        mySharedPreferences = myInfoUtils.getMySharedPreferences();
        // Empty string when nothing is saved. Roles other than 0 show this value as the store
        // label.
        String storeName = mySharedPreferences.getString("storeName", "");
        initListener(storeName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar style on resume only while visible; a hidden fragment leaves it
        // to whichever fragment is showing.
        if (!isFragmentHidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records the state for onResume. On becoming visible it restyles the status bar the same
        // way onResume does.
        isFragmentHidden = hidden;
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
        }

    }

    /**
     * Looks views up through the activity rather than the fragment view, so it only works once the
     * inflated layout is attached to the activity, as it is by onActivityCreated.
     */
    private void initListener(String storeName) {
        activity = getActivity();
        storedBtn = (TextView) activity.findViewById(R.id.storeId);
        countMoney = (EditText) activity.findViewById(R.id.countMoney);
        ivBg = (ImageView) activity.findViewById(R.id.iv_bg);
        getMoneyMsgTxt = (TextView) activity.findViewById(R.id.getMoneyMsg);
        pageHeadL = activity.findViewById(R.id.pageHead);
        ltEdit = activity.findViewById(R.id.lt_edit);
        rvRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvRecyclerView.setLayoutManager(gridLayoutManager);
        MyAdapter mAdapter = new MyAdapter(getActivity(), showList, screenWidth);
        rvRecyclerView.setAdapter(mAdapter);
        // The divider drawable is drawn between the grid cells.
        DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(getActivity(), true, false, false, ContextCompat.getDrawable(getActivity(), R.drawable.shape_line_grey), 13);
        rvRecyclerView.addItemDecoration(dividerGridItemDecoration);
        mAdapter.setOnItemClickListener(new MyAdapter.ViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Dispatch compares the label that getListShow wrote into the bean, so each string
                // here must match the builder's label exactly. A label with no matching branch
                // does nothing on tap.
                String name = showList.get(postion).name;
                if (name.equals("统计")) {
                    MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), StatisticsActivity.class));
                }
                if (name.equals("门店管理")) {
                    MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), StoreListActivity.class));
                }
                if (name.equals("员工管理")) {
                    MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), EmployeeManagerActivity.class));
                }
                if (name.equals("二维码管理")) {
                    MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), QRCodeListActivity.class));
                }
                if (name.equals("扫码退款")) {
                    // The refund scanner activity is chosen by machine type, not by role.
                    if (MachineManage.getMachine().isSunmisc()) {
                        MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), SunmiscBackScanActivity.class));
                    } else {
                        MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), BackScanActivity.class));
                    }
                }
                if (name.equals("卡券核销")) {
                    MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), MainCardActivity.class));
                }
                if (name.equals("消费者分析")) {
                    MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), CustomerAnalysisActivity.class));
                }
                if (name.equals("会员中心")) {
                    MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getActivity(), MemberManagerActivity.class));
                }
                if (name.equals("免押借还")) {
                    MainIndexFragment.this.startActivity(new Intent(MainIndexFragment.this.getContext(), FreeBorrowManageActivity.class));
                }

            }
        });
        // TYPE_NULL keeps the system keyboard from opening for the amount field, and the keyboard
        // is also hidden explicitly. Input comes only from the popup keypad.
        countMoney.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(countMoney.getWindowToken(), 0);
        // On gaining focus, the current hint is stashed in the tag and replaced by a bold "0", and
        // the keypad opens. On losing focus, the stashed hint is put back.
        countMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (!hasFocus) {
                    editText.setHint(editText.getTag().toString());
                } else {
                    editText.setTag(editText.getHint().toString());
                    editText.setHint("0");
                    editText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.statistic_black_textcolor));
                    editText.getPaint().setFakeBoldText(true);

                    newPopWindow(MainIndexFragment.this.activity);
                }

            }
        });

        ivBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts only while the keypad is showing. It closes the keypad, empties the amount
                // and restores the normal hint colour and weight. clearFocus then triggers the
                // focus listener, which restores the stashed hint.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    getInputCountMoney().setText("");
                    getInputCountMoney().setHintTextColor(ContextCompat.getColor(getActivity(), R.color.inputTextColor));
                    getInputCountMoney().getPaint().setFakeBoldText(false);
                    getInputCountMoney().clearFocus();
                }

            }
        });

        // Only role 0 can switch stores. The label shows the saved selection shortened through
        // StringUtils.setTextLenth to 10, or the all-stores label when nothing is saved.
        if (role == 0) {

            String storeNameSelect = MyInfoUtils.getInstance(getActivity()).getMySharedPreferences().getString("storeNameSelect", null);
            int storeIdSelect = MyInfoUtils.getInstance(getActivity()).getMySharedPreferences().getInt("storeIdSelect", -1);

            if (storeNameSelect != null) {
                storedBtn.setText(StringUtils.setTextLenth(storeNameSelect, 10));
            } else {
                storedBtn.setText("全部门店");
            }
            storedBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, SelectStoreActivity.class);
                            activity.startActivityForResult(intent, RESULT_CODE);
                        }
                    }
            );

        } else if (role == 1) {
            String merchantName = this.mySharedPreferences.getString("merchantName", "未知");
            // The other roles cannot change store. The label's compound drawables are removed and
            // the saved store name is shown as plain text.
            storedBtn.setCompoundDrawables(null, null, null, null);
            storedBtn.setText(storeName);
        } else {
            storedBtn.setCompoundDrawables(null, null, null, null);
            storedBtn.setText(storeName);
        }
    }

    public EditText getInputCountMoney() {
        return countMoney;
    }

    /**
     * The early return keeps repeated focus gains from stacking keypads. The layout variant
     * depends on whether the machine supports bank card payment.
     */
    private void newPopWindow(Activity context) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View customView = null;
        if (!MachineManage.getMachine().getBankCardable().supportBankCardPay()) {
            customView = context.getLayoutInflater().inflate(R.layout.key_layout, null);
        } else {
            customView = context.getLayoutInflater().inflate(R.layout.key_layout_lkl, null);
        }

        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void showAsDropDown(View anchor) {
                // On API 24+ limit the height to the space below the anchor
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    // Example: with a 1920 px display and a header whose visible bottom is at 400
                    // px, the popup height becomes 1520, filling the space under the header.
                    int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);
            }
        };

        // The popup is neither focusable nor outside-touchable, so the amount field keeps focus
        // and touches outside the popup's bounds go on to the windows behind it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The interceptor returns false, so every touch still reaches the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // The popup is anchored under the page header, which the showAsDropDown override uses to
        // size it on API 24 and later.
        popupWindow.showAsDropDown(pageHeadL);

        // Keys are wired after the popup is shown, using the newly inflated view, so each new
        // popup gets a fresh action bound to it.
        setKeyBtn(context, customView, popupWindow);
    }

    /**
     * One ReceiveMenoyAction, built with countMoney and this popup, handles every digit, edit and
     * payment button as well as taps on the root view. The button fields are reassigned each time
     * a popup is built.
     */
    private void setKeyBtn(Activity context, View customView, PopupWindow popupWindow) {
        ReceiveMenoyAction myAction = new ReceiveMenoyAction(context, countMoney, popupWindow);
        myAction.setSound();
        btn1 = (Button) customView.findViewById(R.id.btn_1);
        btn2 = (Button) customView.findViewById(R.id.btn_2);
        btn3 = (Button) customView.findViewById(R.id.btn_3);
        btn4 = (Button) customView.findViewById(R.id.btn_4);
        btn5 = (Button) customView.findViewById(R.id.btn_5);
        btn6 = (Button) customView.findViewById(R.id.btn_6);
        btn7 = (Button) customView.findViewById(R.id.btn_7);
        btn8 = (Button) customView.findViewById(R.id.btn_8);
        btn9 = (Button) customView.findViewById(R.id.btn_9);
        btnZero = (Button) customView.findViewById(R.id.btn_zero);
        btnDot = (Button) customView.findViewById(R.id.btn_dot);
        btnClear = (Button) customView.findViewById(R.id.btn_clear);
        btnDel = (ImageButton) customView.findViewById(R.id.btn_del);
        btnAdd = (Button) customView.findViewById(R.id.btn_add);
        btnCaculate = (Button) customView.findViewById(R.id.btn_caculadt);
        generateScanCode = customView.findViewById(R.id.get_Scan_Code);
        scanMoneyCode = customView.findViewById(R.id.scan_Money_Code);
        cardMoney = customView.findViewById(R.id.card_Money_Code);
        // Uses the same bank-card check that chose the layout, so the card button appears only on
        // machines that support card payment.
        if (MachineManage.getMachine().getBankCardable().supportBankCardPay()) {
            cardMoney.setVisibility(View.VISIBLE);
        } else {
            cardMoney.setVisibility(View.GONE);
        }

        twPack = (TextView) customView.findViewById(R.id.tw_pack);

        customView.setOnClickListener(myAction);
        btn1.setOnClickListener(myAction);
        btn2.setOnClickListener(myAction);
        btn3.setOnClickListener(myAction);
        btn4.setOnClickListener(myAction);
        btn5.setOnClickListener(myAction);
        btn6.setOnClickListener(myAction);
        btn7.setOnClickListener(myAction);
        btn8.setOnClickListener(myAction);
        btn9.setOnClickListener(myAction);
        btnZero.setOnClickListener(myAction);
        btnDot.setOnClickListener(myAction);
        btnClear.setOnClickListener(myAction);
        btnDel.setOnClickListener(myAction);
        btnAdd.setOnClickListener(myAction);
        btnCaculate.setOnClickListener(myAction);
        generateScanCode.setOnClickListener(myAction);
        cardMoney.setOnClickListener(myAction);
        scanMoneyCode.setOnClickListener(myAction);
        twPack.setOnClickListener(myAction);
    }


    public void scanCode() {
        String string = countMoney.getText().toString();
    }

    /**
     * 排序
     *
     * @param list
     */
    private static void sort(List<RoleFunctionBean> list) {
        // Sorts in ascending order using the order field's compareTo, so every bean needs an
        // order. For the merchant list, orders 3,5,6,4,2,8,7,1 become 1,2,3,… with the member
        // entry first, then refund, then statistics. Lists of size 0 or 1 are left unchanged.
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<RoleFunctionBean>() {
                @Override
                public int compare(RoleFunctionBean a, RoleFunctionBean b) {
                    return a.order.compareTo(b.order);
                }
            });
        }
    }

    /**
     * 商户主页显示的功能
     *
     * @param list
     */
    private void getListShowMerchant(List<RoleFunctionBean> list, ArrayList<RoleFunctionBean> showListMerchant) {
        // Each call adds at most one entry, and only when the stored list holds that code as a
        // menu item. An entry the role is not granted simply does not appear in the grid.
        getListShow(list, showListMerchant, 20900, "统计", 3, R.mipmap.btn_statistical);
        getListShow(list, showListMerchant, 20300, "门店管理", 5, R.mipmap.btn_store_management);
        getListShow(list, showListMerchant, 20400, "员工管理", 6, R.mipmap.btn_staff_management);
        getListShow(list, showListMerchant, 20100, "二维码管理", 4, R.mipmap.btn_qrcode_management);
        getListShow(list, showListMerchant, 20204, "扫码退款", 2, R.mipmap.btn_scan_refund);
        getListShow(list, showListMerchant, 24000, "卡券核销", 8, R.mipmap.btn_card_verification);
        getListShow(list, showListMerchant, 60100, "消费者分析", 7, R.mipmap.btn_customer);
        getListShow(list, showListMerchant, 50100, "会员中心", 1, R.mipmap.btn_marketing);

    }

    /**
     * 门店主页显示的功能
     *
     * @param list
     */
    private void getListShowStore(List<RoleFunctionBean> list, ArrayList<RoleFunctionBean> showListStore) {
        // Uses store-level codes and adds one more entry, at order 8, compared with the merchant
        // list. It has no store-management entry.
        getListShow(list, showListStore, 30900, "统计", 3, R.mipmap.btn_statistical);
        getListShow(list, showListStore, 30400, "员工管理", 5, R.mipmap.btn_staff_management);
        getListShow(list, showListStore, 30100, "二维码管理", 4, R.mipmap.btn_qrcode_management);
        getListShow(list, showListStore, 30204, "扫码退款", 2, R.mipmap.btn_scan_refund);
        getListShow(list, showListStore, 34000, "卡券核销", 7, R.mipmap.btn_card_verification);
        getListShow(list, showListStore, 60200, "消费者分析", 6, R.mipmap.btn_customer);
        getListShow(list, showListStore, 51100, "会员中心", 1, R.mipmap.btn_marketing);
        getListShow(list, showListStore, 910013, "免押借还", 8, R.mipmap.icon_scenic_main);

    }

    /**
     * 员工主页显示的功能
     *
     * @param list
     */
    private void getListShowEmployee(List<RoleFunctionBean> list, ArrayList<RoleFunctionBean> showListEmployee) {
        // Reuses two store codes, 30100 and 51100, and the 910013 code. Its order values run from
        // 1 to 7.
        getListShow(list, showListEmployee, 40900, "统计", 3, R.mipmap.btn_statistical);
        getListShow(list, showListEmployee, 30100, "二维码管理", 4, R.mipmap.btn_qrcode_management);
        getListShow(list, showListEmployee, 40204, "扫码退款", 2, R.mipmap.btn_scan_refund);
        getListShow(list, showListEmployee, 44000, "卡券核销", 6, R.mipmap.btn_card_verification);
        getListShow(list, showListEmployee, 60300, "消费者分析", 5, R.mipmap.btn_customer);
        getListShow(list, showListEmployee, 51100, "会员中心", 1, R.mipmap.btn_marketing);
        getListShow(list, showListEmployee, 910013, "免押借还", 7, R.mipmap.icon_scenic_main);

    }


    /**
     * 获取显示对象
     *
     * @param list
     * @param showList
     * @param code
     * @param name
     * @param order
     * @param drawableResId
     */
    private void getListShow(List<RoleFunctionBean> list, ArrayList<RoleFunctionBean> showList, int code, String name, int order, int drawableResId) {
        // Scans for the first bean with a matching code and type "menu". It overwrites that bean's
        // order, name and icon in place, appends it and stops. Later beans with the same code are
        // ignored, and no match adds nothing.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (code == list.get(i).code && "menu".equals(list.get(i).type)) {
                RoleFunctionBean bean = list.get(i);
                bean.order = order;
                bean.name = name;
                bean.drawableResId = drawableResId;
                showList.add(bean);
                return;

            }
        }
    }
}

/*
 * Shows one employee's details fetched from the server and links to the edit and reset-password
 * screens. onCreate reads id and position from the Intent, wires the views and calls getData,
 * which onResume calls again. getData either posts INTERNET_FAIL locally or starts
 * EmployeeDetailService, whose results arrive in handler. handler moves the screen among the
 * loaded, load-failed, no-data and offline states and sets the toolbar button's visibility. It
 * always finishes by hiding the loading overlay and the swipe spinner, and the shared fresh flag
 * tells getData whether a pull-to-refresh started the request.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeedetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.employeemanager.SetImageIcon;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo.EmployeeChangeInfoActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd.EmployeeChangePwdActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeDetailBinding;

public class EmployeeDetailActivity extends BasicActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button toolbarBtn;
    private LinearLayout ltLoadfail, ltLoadRefresh, ltEmployeeInfo;
    private TextView twLoadfail, twFirstName;
    private SwipeRefreshLayout refreshLayout;
    private ImageView ivLoading,ivIcon;
    private ActivityEmployeeDetailBinding bind;

    private int id,position;
    private EmployeeInfo employeeInfo;

    private Button btnChangePwd;

    /**
     * GET_DATA_SUCCESS and GET_DATA_FAIL must match the codes the service posts to handler.
     * INTERNET_FAIL is posted only by getData itself.
     */
    private static final int GET_DATA_SUCCESS = 100;
    private static final int GET_DATA_FAIL = 101;
    private static final int INTERNET_FAIL = 103;
    /**
     * True only between a pull-to-refresh and the next message handled, which resets it.
     */
    private Boolean fresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(this, R.layout.activity_employee_detail, null);
        // The layout is inflated and bound by hand, then the binding root becomes the content
        // view, so bind.setDetail later updates the very views on screen.
        bind = DataBindingUtil.bind(v);
        setContentView(bind.getRoot());
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("员工信息");
        toolbarBtn = (Button) findViewById(R.id.btn_funcotion);
        toolbarBtn.setOnClickListener(this);
        toolbarBtn.setText("修改");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmployeeDetailActivity.this.finish();
                }
            });
        }

        Intent intent = getIntent();
        id = intent.getIntExtra("id", -1);
        // Defaults to -1 when absent. It is forwarded to SetImageIcon as position-1 and passed on
        // to the edit screen.
        position = intent.getIntExtra("position", -1);

        initView();

        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and whenever the user comes back from the edit
        // or password screen, so the details are reloaded after an edit.
        getData();
    }

    private void initView(){
        ltLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.st_refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // fresh is set before getData so getData skips the full loading overlay while the
                // swipe spinner is showing.
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        ltEmployeeInfo = (LinearLayout) findViewById(R.id.lt_employee_info);
        twFirstName= (TextView) findViewById(R.id.tw_first_name);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        twFirstName.setVisibility(View.INVISIBLE);
        ivIcon.setVisibility(View.INVISIBLE);
        btnChangePwd = (Button)findViewById(R.id.btn_change_pwd);
        btnChangePwd.setOnClickListener(this);
    }

    private void getData(){
        // The info panel is hidden for every load, and setModle makes it visible again when data
        // arrives.
        ltEmployeeInfo.setVisibility(View.INVISIBLE);
        if(!fresh){
            loadingShow();
        }
        // Missing preferences give a null token and role -1, which are passed to the service
        // unchanged.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token",null);
        int role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type",-1);
        if (!InternetUtils.isNetworkConnected(this)) {
            Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // sendEmptyMessage queues the message, so the offline state is applied on a later pass
            // of the main loop, after the toast appears.
            handler.sendEmptyMessage(INTERNET_FAIL);
        } else {
            new EmployeeDetailService(this,handler,id,role,token).getEmployeeInfo();
        }
    }

    private void setModle(EmployeeInfo employeeInfo) {
        ltEmployeeInfo.setVisibility(View.VISIBLE);
        // A null result switches to the no-data state. The info panel was already made visible
        // above.
        if (employeeInfo != null) {
            EmployeeDetail employeeDetail = new EmployeeDetail();
            // Values outside the listed codes, for example sex 2 or type 0, become empty strings
            // rather than a label.
            employeeDetail.setSex(employeeInfo.sex == 0 ? "男" : (employeeInfo.sex == 1 ? "女" : ""));
            employeeDetail.setStatus(employeeInfo.enable == 0 ? "启用" : (employeeInfo.enable == 1 ? "禁用" : ""));
            employeeDetail.setJob(employeeInfo.type == 1 ? "店长" : (employeeInfo.type == 2 ? "店员" : ""));
            employeeDetail.setPhone(String.valueOf(employeeInfo.mobilePhone));
            employeeDetail.setStore(employeeInfo.storeName);
            // Null names become empty strings before binding so the bound views never receive
            // null.
            employeeDetail.setRealname(employeeInfo.realname==null?"":employeeInfo.realname);
            employeeDetail.setUsername(employeeInfo.username!=null?employeeInfo.username:"");
            bind.setDetail(employeeDetail);
            String icon= employeeInfo.portrait;
            // Receives the raw realname, which may be null, not the empty-string copy used for
            // binding.
            SetImageIcon.setImage(this,employeeInfo.realname,icon,position-1,twFirstName,ivIcon);
        }else{
            getDataNull();
        }
    }

    /**
     * Bound to the main thread because it is created with no Looper argument during activity
     * construction, so it can update views for the service's background callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    // failHide runs even for a null result. setModle then calls getDataNull, which
                    // shows the fail panel again with the no-data text.
                    failHide();
                    employeeInfo = (EmployeeInfo) msg.obj;
                    if (employeeInfo != null) {
                        // The toolbar button follows the last result. It is shown only for a
                        // non-null EmployeeInfo and hidden on failure, offline, a null result or
                        // code 1003.
                        changeButtonShow();
                    } else {
                        changeButtonHide();
                    }
                    setModle(employeeInfo);
                    break;
                case GET_DATA_FAIL:
                    changeButtonHide();
                    getDataFail();
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, "操作失败");
                    break;
                case INTERNET_FAIL:
                    changeButtonHide();
                    internetFail();
                    break;
                // 1000 only shows the message and leaves the button and panels as they were, while
                // 1003 also hides the button.
                case 1000:
                    String errMsg1 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, errMsg1);
                    break;
                case 1003:
                    changeButtonHide();
                    String errMsg2 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, errMsg2);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(EmployeeDetailActivity.this);
                    break;
                case 1111:
                    LogoutUtils.logout(EmployeeDetailActivity.this, handler);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this,"操作失败");
                    break;
            }
            // These run after every case, including codes not listed, so no message leaves the
            // loading overlay, the fresh flag or the swipe spinner set.
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);

        }
    };


    /**
     * The three fail states share one layout and differ only in text. refreshLayout becomes
     * visible only in these states, and failHide hides it again.
     */
    private void getDataFail(){
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("加载失败");
    }

    private void getDataNull(){
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("暂无数据");
    }

    private void internetFail(){
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("联网失败");
    }
    private void failHide(){
        refreshLayout.setVisibility(View.INVISIBLE);
        ltLoadfail.setVisibility(View.INVISIBLE);
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(this, ivLoading);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Only the container is hidden. Whatever LoadingUtil.loadingShow started on ivLoading is not
     * touched here.
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }


    private void changeButtonShow(){
        toolbarBtn.setVisibility(View.VISIBLE);
    }
    private void changeButtonHide(){
        toolbarBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_funcotion:

                Intent intent= new Intent(this, EmployeeChangeInfoActivity.class);
                intent.putExtra("position",position);
                // Passing this object through putExtra compiles only because EmployeeInfo is
                // Serializable or Parcelable. The value is the last one set by GET_DATA_SUCCESS,
                // or null before any.
                intent.putExtra("employeeInfo",employeeInfo);
                startActivity(intent);
                break;
            case R.id.btn_change_pwd:
                Intent intent1 = new Intent(this, EmployeeChangePwdActivity.class);
                // Only the id is passed. The password screen reads it back with a default of -1.
                intent1.putExtra("id",id);
                startActivity(intent1);
                break;
        }
    }
}

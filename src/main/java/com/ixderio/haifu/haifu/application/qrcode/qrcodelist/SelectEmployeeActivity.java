/*
 * Screen that loads a store's employees and returns the tapped one to the caller. onCreate binds
 * the views, shows the loading overlay and starts QRCodeListServices.getEmployeeListTow. The reply
 * arrives on the handler, which fills the list or shows the failure panel and then hides the
 * overlay. Tapping a row sets the result with the employee's userId and userName extras and
 * finishes the screen.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.Employee;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.ArrayList;

public class SelectEmployeeActivity extends BasicActivity{
    private ListView listView;//员工列表
    /**
     * Result code passed to setResult; the caller reads userId and userName from the result
     * intent.
     */
    private final static int RESULT_REALNAME_CODE = 1002;

    private LinearLayout ltLoadRefresh; // 加载容器
    private ImageView loadingImageView; // 加载等待动画
    private LinearLayout linearLoadFail; // 加载失败会显示
    private TextView twLoadFail; // 获取到的错误信息

    /**
     * Created with no Looper argument while the activity is built, so it runs on the main thread
     * and may touch views. It decodes the what-codes that QRCodeListServices posts.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);


            switch (msg.what) {
                case 6:// 请求返回的数据为空
                    getDataFail(msg.obj);
                    break;
                case 3:// 网络连接失败
                    getDataFail("网络异常");
                    break;
                case 5:
                    getEmployeeMessageSuccess(msg);
                    break;
                case 7:
                    getDataFail(msg.obj);

                    break;
                case 1002:
                   ConstraintUtils.showMessageCenter(SelectEmployeeActivity.this,"操作失败");
                    break;
                case 1003:
                    String labelMessage = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SelectEmployeeActivity.this,labelMessage);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(SelectEmployeeActivity.this);
                    break;
                case 1111:
                    LogoutUtils.logout(SelectEmployeeActivity.this,handler);
                    break;
                case 1000:
                    String errMsg = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SelectEmployeeActivity.this,errMsg);
                    break;
            }
            // Runs after every message, unknown codes included, so any reply hides the loading
            // overlay.
            loadingHide();
        }
    };

    private void  getEmployeeMessageSuccess(Message msg){

        // The list comes from getEmployeeListTow, so it has no "全部" entry.
        ArrayList employees = (ArrayList<Employee>) msg.obj;
        EmployeeAdapterCommen employeeAdapterCommen = new EmployeeAdapterCommen(this,employees);
        listView.setAdapter(employeeAdapterCommen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Employee employee = (Employee) parent.getItemAtPosition(position);
                Integer id_employee= employee.getId();
                String name = employee.getName();

                Intent resultIntent = new Intent();
                resultIntent.putExtra("userId",id_employee);
                resultIntent.putExtra("userName",name);
                // setResult followed by finish hands the chosen id and name back to the starting
                // activity.
                setResult(RESULT_REALNAME_CODE,resultIntent);
                finish();
            }
        });
    }
    /**
     * obj must be non-null because toString is called on it; every caller here passes a string.
     */
    private void  getDataFail(Object object){
        linearLoadFail.setVisibility(View.VISIBLE);
        twLoadFail.setText(object.toString());

    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_list);
        initView();
        getQRCodeEmployee();//二维码员工

	}

    private void initView(){
        listView = (ListView) findViewById(R.id.list_storeitem);

        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);// 加载容器
        loadingImageView = (ImageView) findViewById(R.id.iv_loading); // 加载等待动画
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail); // 加载失败会显示
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail); // 获取到的错误信息
        // Hidden until a failure message arrives; INVISIBLE keeps its layout space.
        linearLoadFail.setVisibility(View.INVISIBLE);
        //工具栏设置
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        // The title is set only when the layout contains the toolbar.
        if(toolbar!=null){
            setSupportActionBar(toolbar);
            textView.setText("选择员工");

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


    }


    private void getQRCodeEmployee(){

        loadingShow();

        // A missing token gives an empty string, and a missing user type gives -1.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        Integer role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        // -1 means the starting intent passed no storeId.
        int storeId = getIntent().getIntExtra("storeId", -1);

        QRCodeListServices qrCodeListServices;
        // Only role 0 with a real storeId uses the store constructor. Otherwise the service keeps
        // storeId at -1, and for role 0 that -1 is still sent.
        if(role == 0&&storeId!=-1){
            qrCodeListServices = new QRCodeListServices(handler,token,role,storeId);
        }else {
            qrCodeListServices = new QRCodeListServices(handler,token,role);// 1.初始化数据
        }
        qrCodeListServices.getEmployeeListTow();// 2.取员工列表
    }





    /**
     * 加载等待动画展示
     */
    public void loadingShow() {

        LoadingUtil.loadingShow(this, loadingImageView);// 加载动画
        ltLoadRefresh.setVisibility(View.VISIBLE); // 加载容器显示出来
    }

    /**
     * 加载等待动画消失
     */
    public void loadingHide() {

        ltLoadRefresh.setVisibility(View.GONE); // 加载容器隐藏
    }
}

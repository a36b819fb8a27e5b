/*
 * Screen for choosing a stored-value recharge amount for one member. onCreate reads the id
 * (default -1), balance and mobile extras, fills the header, registers on EventBus and starts
 * loading. A pool task fetches the custom-recharge switch and the rule list one after the other
 * and keeps both in fields. It then sends message 1008, whose main-thread handler calls
 * showMessage. showMessage builds a two-column grid, appends a custom-amount entry when the switch
 * is on, and passes the list to StoredAdapter and StoredViewModle. When another screen posts a
 * recharge-success event, this screen finishes and posts its own event.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.stored;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.StoredValueSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.viewmodel.StoredViewModle;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.printertestdemo.ThreadPoolManager;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.modle.EventMsg;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.store.StoredBean;
import com.ixderio.haifu.haifu.base.modle.store.StoredBeanResponse;
import com.ixderio.haifu.haifu.base.modle.store.StoredCheckRulesOpen;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityStoredBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoredActivity extends BasicActivity {

    private ActivityStoredBinding bind;
    private int id;  //会员id，从上一个界面传过来
    private Context context;
    private MemberService service;
    private EventBus eventBus;
    private String mobile;

    private ThreadPoolManager poolManager;

    /**
     * Written on the pool thread and read on the main thread in showMessage; both are assigned
     * before 1008 is sent.
     */
    private Response storedRuleListResponse;
    private Response storedSwitchOpenResponse;


    /**
     * Created with the activity on the main thread, so showMessage runs where views can be
     * changed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1008){
                showMessage();
            }

        }
    };
    private StoredViewModle viewModle;
    // 会员余额
    private String availableBalance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(StoredActivity.this, R.layout.activity_stored);
        context = this;
        poolManager = ThreadPoolManager.getInstance();
        Intent intent = getIntent();
        // -1 when absent. openActivity receives this int autoboxed, so its null check always
        // passes and -1 would be forwarded as is.
        id = intent.getIntExtra("id", -1);
        availableBalance = getIntent().getStringExtra("availableBalance");
        mobile = getIntent().getStringExtra("mobile");

        bind.twPhone.setText(mobile);
        // availableBalance must be present; String.concat throws on a null argument.
        bind.twMoney.setText("¥".concat(availableBalance));

        service = new MemberService(context);
        initToolBar();

        eventBus = EventBus.getDefault();
        // The activity itself is the subscriber; onDestroy unregisters it.
        eventBus.register(context);

        // Built after the binding exists because it is given bind and the member id.
        viewModle = new StoredViewModle(context, bind, id);
        getData(true);
    }

    /**
     * Only the member id is forwarded, under the "id" key; a null id opens nothing.
     */
    private void openActivity(Integer id, Class<?> toActivity) {
        if (id != null) {
            Intent intent = new Intent(context, toActivity);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * 获取数据
     */
    private void getData(boolean isFirst) {
        poolManager.executeTask(new Runnable() {
            @Override
            public void run() {
                // Both calls block on the pool thread; the message is sent only after both have
                // returned.
                storedSwitchOpenResponse = service.isStoredSwitchOpen(StoredCheckRulesOpen.class);
                storedRuleListResponse = service.getStoredRuleList(StoredBeanResponse.class);

                handler.sendEmptyMessage(1008);
            }
        });
    }

    /**
     * 展示结果
     */
    private void showMessage() {
        // If either call returned null, the empty state is shown and no adapter is set.
        if (storedRuleListResponse == null || storedSwitchOpenResponse == null) {
            setRuleNothingShow(true);
            return;
        }
        // The layout manager is set only once both responses exist.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        bind.recyclerView.setLayoutManager(mLayoutManager);

        boolean isSwitchOpen = false;
        if (storedSwitchOpenResponse.isSuccess()){
            StoredCheckRulesOpen data = (StoredCheckRulesOpen) storedSwitchOpenResponse.getData();
            if (data != null) {
                // Only a customRecharge value of exactly 1 turns custom recharge on. A failed
                // switch call only shows its error and leaves the rules to be shown without the
                // custom entry.
                if (data.getCustomRecharge() != null && data.getCustomRecharge() == 1)
                isSwitchOpen = true;
            }
        }else {
            ConstraintUtils.showMessageCenter(context, storedSwitchOpenResponse.getErrMsg());
        }
        if (storedRuleListResponse.isSuccess()){
            StoredBeanResponse data = (StoredBeanResponse) storedRuleListResponse.getData();
            ArrayList<StoredBean> list;
            if (data != null && data.getStoredRulesList() != null) {
                list = data.getStoredRulesList();
            }else {
                // A missing rule list becomes an empty list, so list is never null below.
                list = new ArrayList<>();
            }
            if (isSwitchOpen){
                // Placeholder whose amount is the prompt string and whose id is -1; StoredAdapter
                // treats the last item as this entry when the switch is on.
                StoredBean bean = new StoredBean();
                bean.setAmount(context.getString(R.string.member_manager_edit_money));
                bean.setId(-1);
                list.add(list.size(), bean);  // 添加到最后
            }
            // Example: switch on and no rules gives a one-item list, so the grid is shown with
            // just the custom entry.
            setRuleNothingShow(list == null || list.size() == 0);
            StoredAdapter adapter = new StoredAdapter(context, list, isSwitchOpen);
            bind.recyclerView.setAdapter(adapter);
            // Clicks are wired on the same list and adapter instance just set on the RecyclerView.
            viewModle.setRecycleViewClick(list, adapter, isSwitchOpen);
        }else {
            setRuleNothingShow(true);
            String message = storedRuleListResponse.getErrMsg();
            ConstraintUtils.showMessageCenter(context,message);
        }
    }

    /**
     * 设置储值规则列表是否展示
     *
     * @param show true -> show nothing
     */
    private void setRuleNothingShow(boolean show) {
        if (show) {
            // 没有数据
            bind.ltRuleNothing.setVisibility(View.VISIBLE);
            bind.recyclerView.setVisibility(View.GONE);
        } else {
            bind.recyclerView.setVisibility(View.VISIBLE);
            bind.ltRuleNothing.setVisibility(View.GONE);
        }
    }

    private void initToolBar() {
        // 设置标题和右侧按钮名称
        bind.setToolbar(new ToolBar(getResources().getString(R.string.chuzhi),getString(R.string.chuzhimingxi)));
        bind.toolBar.btnFuncotion.setVisibility(View.VISIBLE);
        // The function button is resized to wrap its text.
        ViewGroup.LayoutParams layoutParams = bind.toolBar.btnFuncotion.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        bind.toolBar.btnFuncotion.setLayoutParams(layoutParams);
        bind.toolBar.btnFuncotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stored-value detail screen for this member.
                openActivity(id, StoredValueSubsidiaryActivity .class);
            }
        });

        Toolbar mToolbar = bind.toolBar.toolBar;
        if (mToolbar != null) {
            // 设置header, actionbar和UpNavigation
            setSupportActionBar(mToolbar);
            // actionbar返回按钮
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so destroy does not unregister when setup did not reach registration.
        if (null != eventBus && null != context)
            eventBus.unregister(context);
    }

    /**
     * 订阅事件：储值成功后关闭本页面
     */
    @Subscribe(priority = 80, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        // Only the event from the recharge-success screen is handled. After finishing, this screen
        // posts its own EventMsg so further subscribers can react in turn.
        if ("StoredReceiveSuccessActivity".equals(eventMsg.getWhichActivity())){
            finish();
            eventBus.post(new EventMsg("StoredActivity"));
        }
    }
}

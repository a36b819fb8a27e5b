/*
 * Member hub screen, with up to four entries that each open another activity through
 * openOtherPage. In onCreate the IS_MEMBER_THREE flag is read once from shared preferences. That
 * flag decides whether the third and fourth entries are visible and which member screen the first
 * entry opens. The toolbar's navigation icon finishes the screen.
 */
package com.ixderio.haifu.haifu.application.member;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.consumption.MemberConsumptionRecordActivity;
import com.ixderio.haifu.haifu.application.member.integral.integrallist.IntegralMallListActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberThreeActivity;
import com.ixderio.haifu.haifu.application.member.record.MemberRecordListActivity;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMemberManagerBinding;

public class MemberManagerActivity extends BasicActivity implements View.OnClickListener {

    private ActivityMemberManagerBinding bind;
    private boolean isMemberThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_member_manager);
        // This must run before initEvent, which reads the flag. The flag is read only here, so a
        // change made while the screen is open takes effect only after it is recreated.
        isMemberThree = MyInfoUtils.getInstance(this).getMySharedPreferences().getBoolean("IS_MEMBER_THREE", false);
        initView();
        initEvent();
    }

    private void initView() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.huiyuan)));
        Toolbar toolbar = bind.toolBar.toolBar;
        // The action bar and the back handler are set up only when the binding actually contains a
        // toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void initEvent() {
        bind.rtMember.setOnClickListener(this);
        bind.rtMember2.setOnClickListener(this);
        // The hidden entries still get a listener, but a view that is GONE receives no clicks, so
        // their cases in onClick run only when the flag is true.
        bind.rtMember3.setVisibility(isMemberThree ? View.VISIBLE : View.GONE);
        bind.rtMember3.setOnClickListener(this);
        bind.rtMember4.setVisibility(isMemberThree ? View.VISIBLE : View.GONE);
        bind.rtMember4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rt_member:
                // The same entry leads to different screens depending on the flag read in
                // onCreate.
                if (isMemberThree) {
                    openOtherPage(MemberThreeActivity.class);
                } else {
                    openOtherPage(MemberActivity.class);
                }
                break;
            case R.id.rt_member2:
                openOtherPage(IntegralMallListActivity.class);
                break;
            case R.id.rt_member3:
                openOtherPage(MemberConsumptionRecordActivity.class);
                break;
            case R.id.rt_member4:
                openOtherPage(MemberRecordListActivity.class);
                break;
            // Clicks from any other view are ignored.
            default:
        }
    }

    private void openOtherPage(Class<?> clazz) {
        // Each click starts a new activity on top of this one, and this screen stays in the back
        // stack.
        startActivity(new Intent(this, clazz));
    }
}

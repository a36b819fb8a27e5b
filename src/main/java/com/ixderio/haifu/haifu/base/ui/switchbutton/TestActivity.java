/*
 * Test screen that inflates activity_test, finds the switch with id switchview and shows a short
 * toast with the new state each time a tap or a drag release reports a change.
 */
package com.ixderio.haifu.haifu.base.ui.switchbutton;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;

/**
 * 自定义滑动开关测试类
 */
public class TestActivity extends Activity {

    private SwitchView mSwitchview;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_test);
		
		// The cast requires the switchview element in the layout to be a SwitchView.
		mSwitchview = (SwitchView) findViewById(R.id.switchview);
        mSwitchview.setOnCheckChangeListener(new SwitchView.OnCheckChangeListener() {

            @Override
            public void oncheckChanged(boolean isOpen) {
                Toast.makeText(TestActivity.this, "当前滑动开关的状态为：" + isOpen, Toast.LENGTH_SHORT).show();
            }
        });
	}
	
    
}

/*
 * Shows the scenic order search screen: it inflates the layout through data binding and sets up
 * the included toolbar as the action bar, with a back arrow that closes the screen.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderSearchBinding;

public class ScenicOrderSearchActivity extends BasicActivity {

    ActivityScenicOrderSearchBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gives typed access to the layout's views, and the toolbar sits inside an
        // included layout, hence the nested toolBar.toolBar path.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_scenic_order_search);
        initView();
    }

    private void initView() {
        Toolbar toolbar = bind.toolBar.toolBar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        bind.toolBar.toolBar.setNavigationIcon(R.mipmap.the_arrow_icon_black1);
    }
}

/*
 * Hosts two merchandise lists in a ViewPager under a two-tab indicator, with a toolbar whose
 * navigation button finishes the activity. When the page changes, it asks the adapter for that
 * page's fragment and calls onSelect so the newly shown list reloads.
 */
package com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMerchandistManageBinding;

import java.util.Arrays;

/**
 * 经营商品管理，携带了两个商品列表界面。
 */

public class MerchandiseManageActivity extends BasicActivity implements ViewPager.OnPageChangeListener {

    ActivityMerchandistManageBinding bind;
    /**
     * The last selected page. It starts at 0 to match the page the indicator shows first.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_merchandist_manage);
        initView();
    }

    private void initView() {
        bind.setToolbar(new ToolBar(getString(R.string.jhspgl)));

        Toolbar toolbar = bind.toolBar.toolBar;
        if (toolbar != null) {
            // The toolbar is installed as the action bar before its navigation listener is set.
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        bind.toolBar.toolBar.setNavigationIcon(R.mipmap.the_arrow_icon_black1);

        bind.viewpager.setAdapter(new MerchandiseManageAdapter(getSupportFragmentManager()));

        bind.indicator.setVisibleTabCount(2);
        // The title order must match the order of the adapter's pages.
        bind.indicator.setTabItemTitles(Arrays.asList(getString(R.string.bdczsp), getString(R.string.klqsp)));

        // The indicator starts on page 0.
        bind.indicator.setViewPager(bind.viewpager, 0);

        bind.viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the page that is already current does not reload it.
        if (this.position != position) {
            this.position = position;
            MerchandiseManageAdapter mAdapter = (MerchandiseManageAdapter) bind.viewpager.getAdapter();
            // This relies on every page from the adapter implementing ISelectable; a page the adapter
            // has not built (e.g. one restored after recreation) is null.
            ISelectable fragment = mAdapter.getFragment(position);
            if (fragment != null) fragment.onSelect();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

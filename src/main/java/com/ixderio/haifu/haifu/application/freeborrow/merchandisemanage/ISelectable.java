package com.ixderio.haifu.haifu.application.freeborrow.merchandisemanage;

/**
 * 可被选中的 Fragment，用于 ViewPager 刷新页面
 */

public interface ISelectable {
    /**
     * Called when this page becomes the current ViewPager page, so it can reload its data.
     */
    void onSelect();
}

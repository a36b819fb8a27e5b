/*
 * Pairs a category title with the View shown for it.
 */
package com.ixderio.haifu.haifu.base.modle;

import android.view.View;

/**
 * Description: 类目及对应显示界面
 */
public class TitleViewBean {
    public String title;
    public View view;
}

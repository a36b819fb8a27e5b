/*
 * Holds public references to the views of one swipeable employee list row, including its
 * ZSwipeItem and menu text. It has no logic; whoever inflates the row fills in the fields.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

/**
 * 员工列表（可侧滑）条目的控件
 */
public class EmployeeSlideViewHolder {
    public ImageView ivEmployeeIcon;
    public TextView firstName;
    public TextView twEmployeeRealname;
    public TextView twEmployeePhone;
    public TextView twEmployeeType;
    public TextView twEmployeeStoreName;
    public TextView menuText;
    public ZSwipeItem menuzSwipeItem;
    public LinearLayout linearLayout;
    public RelativeLayout relativeLayout;
    public LinearLayout lllativeLayout;
}

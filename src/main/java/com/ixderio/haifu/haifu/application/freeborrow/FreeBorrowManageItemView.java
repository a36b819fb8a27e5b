/*
 * A menu item view for the rental home screen. It inflates item_freeborrow_manage, fills the icon,
 * title, subtitle and divider visibility from the FreeBorrowManageItemView XML attributes, and
 * then adds the inflated layout as its child.
 */
package com.ixderio.haifu.haifu.application.freeborrow;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 免押租借首页的 item。view
 */

public class FreeBorrowManageItemView extends FrameLayout{

    public FreeBorrowManageItemView(@NonNull Context context) {
        // Delegates to the three-argument constructor so that initView runs once, whichever
        // constructor is used.
        this(context,null);
    }

    public FreeBorrowManageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FreeBorrowManageItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflated with attachToRoot false and added by hand below, so the parent's params are
        // used to build the root's layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_freeborrow_manage,this,false);
        TextView itemHeaderTv = (TextView) view.findViewById(R.id.tv_up);
        TextView itemContentTv = (TextView) view.findViewById(R.id.tv_down);
        ImageView logoIv = (ImageView) view.findViewById(R.id.iv_logo);
        View divide = view.findViewById(R.id.divide);

        TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.FreeBorrowManageItemView);

        // 样式属性下标：0 分割线，1 内容文字，2 图标，3 标题文字
        logoIv.setImageDrawable(tArray.getDrawable(2));
        itemHeaderTv.setText(tArray.getString(3));
        itemContentTv.setText(tArray.getString(1));
        // The divider stays visible unless the attribute is explicitly false; INVISIBLE keeps its
        // space in the layout.
        divide.setVisibility(tArray.getBoolean(0,true)?VISIBLE:INVISIBLE);

        // The TypedArray must not be read after recycle, so every attribute is read above.
        tArray.recycle();

        addView(view);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

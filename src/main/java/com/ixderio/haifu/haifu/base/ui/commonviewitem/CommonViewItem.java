/*
 * Builds a settings-style row. It is a RelativeLayout that inflates a layout with an optional left
 * icon, a left label, a right label that can show a grey arrow, and a bottom divider line. When
 * the row is built from XML, the constructor inflates the children, reads the custom attributes
 * into fields, and then applies them, in that order, because applying needs both the found views
 * and the read values. The public setters change the same children later, for example from data
 * binding.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public class CommonViewItem extends RelativeLayout {
    private TextView tvLine;
    private ImageView ivImageView;
    private TextView tvLeftOne;
    private TextView tvRight;

    private static String text_left;
    private static String text_right;
    private Drawable drawableLeft;
    private Boolean icon_isVisiable;
    private Boolean RightIsVisiable;//右侧箭头是任可见,默认隐藏
    private Boolean twLineIsVisable;//底线是否可见
    private Context context;
    private int colorGray,colorBlack;
    private int colorLeft;
    private int colorRight;

    /**
     * This constructor inflates the layout but applies no XML attributes.
     */
    public CommonViewItem(Context context) {
        super(context);
        initView(context);
    }

    public CommonViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context,attrs);
        setAttrs(context);
    }

    //初始化视图
    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as the root, so the row's children are attached directly under
        // it and can be looked up by id.
        View view = View.inflate(context, R.layout.common_view_item, this);
        ivImageView = (ImageView) view.findViewById(R.id.tvImage);
        tvLeftOne = (TextView) view.findViewById(R.id.tvLeftText);
        tvLine = (TextView) view.findViewById(R.id.twLine);
        tvRight = (TextView) view.findViewById(R.id.tvRightText);
    }

    /**
     * 获取自定义属性值
     * @param context
     * @param attrs
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        // The numeric indices are positions in the generated styleable array, so they must stay in
        // step with it. A missing attribute falls back to these defaults: icon hidden, arrow
        // hidden, divider shown, left text gray, right text black.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.commonViewItem_attrs);
        text_left = a.getString(5);
        text_right = a.getString(6);
        drawableLeft = a.getDrawable(1);
        icon_isVisiable = a.getBoolean(0, false);
        RightIsVisiable = a.getBoolean(2, false);
        twLineIsVisable = a.getBoolean(7,true);
        colorBlack = ContextCompat.getColor(context,R.color.statistic_black_textcolor);
        colorGray = ContextCompat.getColor(context,R.color.inputTextColor);
        colorLeft = a.getColor(3, colorGray);
        colorRight = a.getColor(4, colorBlack);
        a.recycle();
    }

    /**
     * 设置属性值
     *
     * @param context
     */
    private void setAttrs(Context context) {
        if (icon_isVisiable) {
            ivImageView.setVisibility(VISIBLE);
            // The drawable is set only when the icon is shown. A visible icon with no drawable
            // attribute keeps whatever image the layout gives it.
            if (null != drawableLeft) {
                ivImageView.setImageDrawable(drawableLeft);
            }
        } else {
            ivImageView.setVisibility(GONE);
        }
        if (twLineIsVisable) {
            tvLine.setVisibility(VISIBLE);
        } else {
            tvLine.setVisibility(GONE);
        }
        // Unlike the right label, the left label is always overwritten. If the attribute is
        // missing, it becomes empty, because TextView shows null as empty text.
        tvLeftOne.setText(text_left);
        tvLeftOne.setTextColor(colorLeft);
        tvRight.setTextColor(colorRight);
        if (text_right != null) {
            tvRight.setText(text_right);
        }
        if (RightIsVisiable) {
            // Intrinsic bounds let the arrow draw at its natural size. The plain setter with all
            // nulls removes any compound drawables.
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            tvRight.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置属性方法
     * @param text
     */
    public void setText_left(CharSequence text) {
        // A null value is ignored and the current text stays, but an empty string still clears it.
        // The color set from XML is not changed.
        if (text != null) {
            tvLeftOne.setText(text);
        }
    }

    public void setText_right(CharSequence text) {
        if (text != null) {
            tvRight.setText(text);
        }
    }

    public void setRightIsVisiable(boolean rightIsVisiable) {
        if (rightIsVisiable) {
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            tvRight.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setTwLine(boolean twLine) {
        if (twLine) {
            tvLine.setVisibility(VISIBLE);
        } else {
            tvLine.setVisibility(GONE);
        }
    }
}

/*
 * Builds a settings-style row like the other row views, using its own layout and styleable. It has
 * an optional left icon, a left and a right label, an optional grey arrow on the right label, and
 * a divider. Both constructors run the same sequence: inflate and find the children, read the
 * attributes, then apply them. The one-argument constructor passes null attributes, so every value
 * comes from the defaults in getAttrs. Text updates, both from XML and from the setters, go
 * through one helper that skips empty input. Updates therefore never clear a label.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public class CommonViewItemEditText extends RelativeLayout {
    private TextView twLine;
    private ImageView leftIcon;
    private TextView leftTextView;
    private TextView rightTextView;

    private String textLeft;
    private String textRight;
    private Drawable drawable;
    private boolean iconLeftIsVisiable;
    private boolean rightIsVisiable;//右侧箭头是任可见,默认隐藏
    private boolean twLineIsVisable;//底线是否可见
    private Context context;
    private int colorGray, colorBlack;
    private int colorLeft;
    private int colorRight;

    /**
     * Inflates the layout and applies the default attribute values.
     */
    public CommonViewItemEditText(Context context) {
        this(context, null);
    }

    public CommonViewItemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context, attrs);
        setAttrs(context);
    }

    /**
     * 初始化视图
     * @param context Context
     */
    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as the root, so the children are attached to it directly and can
        // be looked up by id from it.
        View view = View.inflate(context, R.layout.common_view_item_edittext, this);
        leftIcon = (ImageView) view.findViewById(R.id.tvImage);
        leftTextView = (TextView) view.findViewById(R.id.tvLeftText);
        twLine = (TextView) view.findViewById(R.id.twLine);
        rightTextView = (TextView) view.findViewById(R.id.tvRightText);
    }

    /**
     * 获取自定义属性值
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        // The indices are positions in this view's own styleable array and must match it. Here the
        // drawable is at index 0 and the icon flag at index 1. If the attributes are absent, the
        // icon and arrow are hidden, the divider is shown, the left text is black and the right
        // text is gray.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonViewItemEditText);
        textLeft = a.getString(5);
        textRight = a.getString(6);
        drawable = a.getDrawable(0);
        iconLeftIsVisiable = a.getBoolean(1, false);
        rightIsVisiable = a.getBoolean(2, false);
        twLineIsVisable = a.getBoolean(7, true);
        colorBlack = ContextCompat.getColor(context, R.color.statistic_black_textcolor);
        colorGray = ContextCompat.getColor(context, R.color.bottomNavigatorTextColor);
        colorLeft = a.getColor(3, colorBlack);
        colorRight = a.getColor(4, colorGray);
        a.recycle();
    }

    /**
     * 设置属性值
     *
     * @param context Context
     */
    private void setAttrs(Context context) {
        if (iconLeftIsVisiable) {
            leftIcon.setVisibility(VISIBLE);
            // A visible icon without a drawable attribute keeps whatever image the layout sets.
            if (null != drawable) {
                leftIcon.setImageDrawable(drawable);
            }
        } else {
            leftIcon.setVisibility(GONE);
        }
        if (twLineIsVisable) {
            twLine.setVisibility(VISIBLE);
        } else {
            twLine.setVisibility(GONE);
        }

        // If the text is missing or empty, the label keeps the layout's own text and color,
        // because the helper applies the color only together with non-empty text.
        setText(leftTextView,textLeft,colorLeft);
        setText(rightTextView,textRight,colorRight);

        if (rightIsVisiable) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            rightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置文本若不为空
     *  @param textView TextView
     * @param text String
     * @param color int
     */
    private void setText(TextView textView, String text, int color){
        // TextUtils.isEmpty treats null and "" alike. For example, setTextLeft(null) and
        // setTextLeft("") both leave the label unchanged.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(color);
        }
    }

    /**
     * 设置属性方法
     *
     * @param textRight String
     */
    public void setTextRight(String textRight) {
        // Uses the fixed gray color, not colorRight read from XML. After any non-empty update, a
        // right color set in the layout is replaced by gray.
        setText(rightTextView,textRight,colorGray);
    }

    public void setTextLeft(String textLeft) {
        // Likewise applies the fixed black color rather than colorLeft, so non-empty text always
        // comes with black.
        setText(leftTextView,textLeft,colorBlack);
    }

    /**
     * 设置是否有箭头
     * @param rightIsVisiable boolean
     */
    public void setRightIsVisiable(boolean rightIsVisiable) {
        if (rightIsVisiable) {
            // Intrinsic bounds make the arrow draw at its natural size. Passing all nulls below
            // removes it again.
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            rightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置底线可见
     * @param twLine boolean
     */
    public void setTwLine(boolean twLine) {
        if (twLine) {
            this.twLine.setVisibility(VISIBLE);
        } else {
            this.twLine.setVisibility(GONE);
        }
    }
}

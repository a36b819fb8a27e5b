/*
 * Builds a settings-style row with two left labels. It has an optional left icon, a first and a
 * second left label, a right label that can carry a grey arrow, and a bottom divider. The
 * two-argument constructor inflates the layout and finds the children, then reads the styleable
 * attributes into fields, then applies them. Each later step needs the earlier one's results. All
 * text, both from XML and from the public setters, passes through one helper that ignores null or
 * empty input. Such input never clears a label or changes its color.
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

public class CommonViewItemTwo extends RelativeLayout {
    private TextView twLine;
    private TextView leftTextViewTwo;
    private ImageView leftIcon;
    private TextView leftTextViewOne;
    private TextView rightTextView;

    private String textLeftOne;
    private String textLeftTwo;
    private String textRight;
    private Drawable drawable;
    private boolean iconLeftIsVisiable;
    private boolean rightIsVisiable;//右侧箭头是否可见
    private boolean twLineIsVisable;//底线是否可见
    private Context context;
    private int colorGray, colorBlack;
    private int colorLeftOne;
    private int colorLeftTwo;
    private int colorRight;

    public CommonViewItemTwo(Context context) {
        super(context);
    }

    public CommonViewItemTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context, attrs);
        setAttrs(context);
    }

    /**
     * 初始化视图
     *
     * @param context Context
     */
    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as the root. The child ids in this layout differ from those of
        // the other row views.
        View view = View.inflate(context, R.layout.common_item_two_text, this);
        leftIcon = (ImageView) view.findViewById(R.id.iw_image);
        leftTextViewOne = (TextView) view.findViewById(R.id.tw_left_one);
        leftTextViewTwo = (TextView) view.findViewById(R.id.tw_left_two);
        rightTextView = (TextView) view.findViewById(R.id.tw_right);
        twLine = (TextView) view.findViewById(R.id.tw_line);
    }

    /**
     * 获取自定义属性值
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        // The indices are positions in this view's own styleable array and must stay in step with
        // it. Index 0 is the drawable, indices 3 to 5 are the three colors, and indices 6 to 8 are
        // the three texts.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonViewItemTwo);
        drawable = a.getDrawable(0);
        textLeftOne = a.getString(6);
        textLeftTwo = a.getString(7);
        textRight = a.getString(8);
        // Unlike the other rows, the icon and the arrow both default to shown here. A layout has
        // to set them to false explicitly to hide them. The divider also defaults to shown.
        iconLeftIsVisiable = a.getBoolean(1, true);
        rightIsVisiable = a.getBoolean(2, true);
        twLineIsVisable = a.getBoolean(9, true);
        colorBlack = ContextCompat.getColor(context, R.color.statistic_black_textcolor);
        colorGray = ContextCompat.getColor(context, R.color.inputTextColor);
        // If no color is set, the first left label is black, and the second left label and the
        // right label are gray.
        colorLeftOne = a.getColor(3, colorBlack);
        colorLeftTwo = a.getColor(4, colorGray);
        colorRight = a.getColor(5, colorGray);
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
            // A visible icon without a drawable attribute keeps the image given in the layout.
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

        // Each label keeps its layout text and color when its attribute is missing or empty,
        // because the helper skips empty text.
        setText(leftTextViewOne, textLeftOne, colorLeftOne);
        setText(leftTextViewTwo, textLeftTwo, colorLeftTwo);
        setText(rightTextView, textRight, colorRight);

        if (rightIsVisiable) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            rightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置文本若不为空
     *
     * @param textView TextView
     * @param text     String
     * @param color    int
     */
    private void setText(TextView textView, String text, int color) {
        // The color is applied only together with non-empty text. So a call with null or "" leaves
        // both the text and the color as they were.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(color);
        }
    }

    /**
     * 设置属性方法
     *
     * @param textLeftOne String
     */
    public void setTextLeftOne(String textLeftOne) {
        // Applies the fixed black color, not colorLeftOne from XML. Any non-empty update therefore
        // turns a custom first-left color back to black.
        setText(leftTextViewOne, textLeftOne, colorBlack);
    }

    /**
     * 设置属性方法
     *
     * @param textLeftTwo String
     */
    public void setTextLeftTwo(String textLeftTwo) {
        // Applies the fixed gray color instead of colorLeftTwo. A custom second-left color from
        // the layout is replaced by any non-empty update.
        setText(leftTextViewTwo, textLeftTwo, colorGray);
    }

    /**
     * 设置属性方法
     *
     * @param textRight String
     */
    public void setTextRight(String textRight) {
        // Applies the fixed gray color instead of colorRight, with the same effect on a custom
        // right color.
        setText(rightTextView, textRight, colorGray);
    }

    /**
     * 设置是否有箭头
     *
     * @param rightIsVisiable boolean
     */
    public void setRightIsVisiable(boolean rightIsVisiable) {
        if (rightIsVisiable) {
            // Intrinsic bounds let the arrow draw at its natural size. The all-null call removes
            // it.
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            rightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置底线可见
     *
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

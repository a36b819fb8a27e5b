/*
 * A FrameLayout that inflates a fixed layout once in each constructor and shows a title row above
 * up to three left/right text rows. initView caches every child view, and the public setters only
 * write to those cached views. Callers set the title text, then pick a title style with
 * setTitleMode, choose how many rows show with setItemCount, and fill the rows with setItem0 to
 * setItem2. Row visibility and row text are set independently, so text in a hidden row stays in
 * place.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public class ScenicDetailBottomView extends FrameLayout {
    /**
     * Cached children filled by initView. Every setter depends on these being non-null, which all
     * three constructors ensure.
     */
    TextView tvTitle, tvItemLeft0, tvItemLeft1, tvItemLeft2, tvItemRight0, tvItemRight1, tvItemRight2;
    View item0, item1, item2, divide;

    public ScenicDetailBottomView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ScenicDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScenicDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without attaching so its layout params can be replaced before
        // addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_scenic_order_detail, this, false);
        tvTitle = view.findViewById(R.id.tv_message_title);
        tvItemLeft0 = view.findViewById(R.id.tv_message_left0);
        tvItemLeft1 = view.findViewById(R.id.tv_message_left1);
        tvItemLeft2 = view.findViewById(R.id.tv_message_left2);
        tvItemRight0 = view.findViewById(R.id.tv_message_right0);
        tvItemRight1 = view.findViewById(R.id.tv_message_right1);
        tvItemRight2 = view.findViewById(R.id.tv_message_right2);
        item0 = view.findViewById(R.id.item_message0);
        item1 = view.findViewById(R.id.item_message1);
        item2 = view.findViewById(R.id.item_message2);
        divide = view.findViewById(R.id.divide);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content fills the width and wraps
        // its height.
        FrameLayout.LayoutParams p = new LayoutParams(-1, -2);
        view.setLayoutParams(p);
        addView(view);
    }

    public void setTitle(String s) {
        tvTitle.setText(s);
    }

    /**
     * Mode 1 uses the theme icon and colour and shows a theme-coloured divider. Mode 2 uses the
     * grey icon and content text colour and shows a divider with a fixed colour int. Mode 3 uses
     * the grey style but hides the divider. Any other value changes nothing and keeps the previous
     * look.
     */
    public void setTitleMode(int mode) {
        if (mode == 1) {
            Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.icon_oval_croci_double);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its minimum dimensions first.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvTitle.setCompoundDrawables(d, null, null, null);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            divide.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            divide.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.icon_oval_grey_double);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvTitle.setCompoundDrawables(d, null, null, null);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.contentTextColor));
            divide.setBackgroundColor(-4737097);
            divide.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.icon_oval_grey_double);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvTitle.setCompoundDrawables(d, null, null, null);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.contentTextColor));
            // INVISIBLE keeps the divider's space, so the layout height matches modes 1 and 2.
            divide.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Row 0 is shown for any count, even 0 or negative. For example, count 2 shows rows 0 and 1
     * and hides row 2, and any count above 3 behaves like 3. Hidden rows use GONE, so they take no
     * space.
     */
    public void setItemCount(int count) {
        item0.setVisibility(View.VISIBLE);
        item1.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        item2.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * l goes to the left text of the row and r to the right.
     */
    public void setItem0(String l, String r) {
        tvItemLeft0.setText(l);
        tvItemRight0.setText(r);
    }

    public void setItem1(String l, String r) {
        tvItemLeft1.setText(l);
        tvItemRight1.setText(r);
    }

    public void setItem2(String l, String r) {
        tvItemLeft2.setText(l);
        tvItemRight2.setText(r);
    }
}

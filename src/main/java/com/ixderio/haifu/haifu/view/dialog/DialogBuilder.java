/*
 * Builds and shows a two-button alert dialog from one inflated layout, through chained setters
 * that each return the builder. The setters edit the inflated views directly or pass options to
 * the wrapped AlertDialog.Builder, so they must be called before show(). The builder handles
 * clicks on both buttons itself: it runs the caller's listener for that button, then dismisses the
 * dialog that show() created. Setting the title, content or icon also makes that view visible.
 */
package com.ixderio.haifu.haifu.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * DialogBuilder
 */

public class DialogBuilder implements View.OnClickListener {

    /**
     * Null until show() runs, and onClick checks for that before dismissing.
     */
    private AlertDialog mDialog;
    private AlertDialog.Builder mBuilder;
    private TextView mTvContent;
    private TextView mTvTitle;
    private ImageView mIvIcon;
    private View.OnClickListener mNegativeClickListener;
    private View.OnClickListener mPositiveClickListener;
    /**
     * Root of the inflated dialog layout. The button setters look up their buttons here by id on
     * each call instead of keeping them in fields.
     */
    private View mContentView;

    public DialogBuilder(Context context) {
        // Inflated with no parent, then given to the builder as the dialog's whole view.
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        // Both buttons route to this class's onClick, so caller listeners are stored and called
        // from there rather than set on the views.
        mContentView.findViewById(R.id.tv_negative).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_positive).setOnClickListener(this);
        mTvContent = (TextView) mContentView.findViewById(R.id.tv_content);
        mTvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        mIvIcon = (ImageView) mContentView.findViewById(R.id.iv_icon);
        mBuilder = new AlertDialog.Builder(context).setView(mContentView);
    }



    public DialogBuilder setImage(@DrawableRes int imgRes) {
        mIvIcon.setImageResource(imgRes);
        mIvIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setImageWrapContent() {
        // The cast requires the icon's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvIcon.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mIvIcon.setLayoutParams(params);
        return this;
    }

    public DialogBuilder setContentText(String text) {
        mTvContent.setText(text);
        mTvContent.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setContentTextSize(int size) {
        // The size is read as dip, so 16 means 16 density-independent pixels, scaled by the screen
        // density.
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public DialogBuilder setContentTextColor(int color) {
        mTvContent.setTextColor(color);
        return this;
    }

    public DialogBuilder setTitleText(String text) {
        mTvTitle.setText(text);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setTitleTextSize(int size) {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public DialogBuilder setTitleTextColor(int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    public DialogBuilder setNegativeText(String text) {
        ((TextView) mContentView.findViewById(R.id.tv_negative)).setText(text);
        return this;
    }

    public DialogBuilder setNegativeHide() {
        ((TextView) mContentView.findViewById(R.id.tv_negative)).setVisibility(View.GONE);
        return this;
    }

    public DialogBuilder setPositiveText(String text) {
        ((TextView) mContentView.findViewById(R.id.tv_positive)).setText(text);
        return this;
    }

    public DialogBuilder setPositiveTextColor(int color) {
        ((TextView) mContentView.findViewById(R.id.tv_positive)).setTextColor(color);
        return this;
    }

    public DialogBuilder onNegative(View.OnClickListener l) {
        mNegativeClickListener = l;
        return this;
    }

    public DialogBuilder onPositive(View.OnClickListener l) {
        mPositiveClickListener = l;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        // This is passed to the builder, so it only affects dialogs created by a later show().
        mBuilder.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setSingleButton(boolean singleBtn) {
        // Hides both the negative button and the bottom divider. Passing false shows both again.
        mContentView.findViewById(R.id.tv_negative).setVisibility(singleBtn ? View.GONE : View.VISIBLE);
        mContentView.findViewById(R.id.divide_bottom).setVisibility(singleBtn ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog show() {
        // Creates and displays a dialog from the builder and keeps it so onClick can dismiss it.
        mDialog = mBuilder.show();
        return mDialog;
    }

    @Override
    public void onClick(View v) {
        // The caller's listener runs before the dismiss, so it still sees the dialog showing. With
        // no listener, a click only dismisses.
        if (v.getId() == R.id.tv_negative) {
            if (mNegativeClickListener != null) {
                mNegativeClickListener.onClick(v);
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } else if (v.getId() == R.id.tv_positive) {
            if (mPositiveClickListener != null) {
                mPositiveClickListener.onClick(v);
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}

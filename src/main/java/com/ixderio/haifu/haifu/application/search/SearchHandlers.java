/*
 * Holds the click actions for the search screen, with the activity, history views and cancel
 * callback all supplied at construction. onCancel sets result code 10001 with an empty intent and
 * then calls the callback. onDelete wipes the search cache and hides the history views.
 */
package com.ixderio.haifu.haifu.application.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.base.component.utils.SearchCacheUtil;
import com.ixderio.haifu.haifu.base.ui.FlowLayout;

public class SearchHandlers {
    private Activity context;
    private LinearLayout llHistory;
    private FlowLayout flowLayout;
    private OnCancelClick onCancelClick;
    public SearchHandlers(Activity context, LinearLayout llHistory, FlowLayout flowLayout, OnCancelClick onCancelClick){
        this.context = context;
        this.llHistory = llHistory;
        this.flowLayout = flowLayout;
        this.onCancelClick = onCancelClick;
    }

    public void onCancel(View view){
        // The result is set before the callback, so it is already in place if the callback
        // finishes the activity.
        context.setResult(10001, new Intent());
        onCancelClick.setOnCancelClick();
    }

    public void onDelete(View view){
        // clear() removes every key in that preference file, and commit writes the change
        // synchronously.
        SearchCacheUtil.getInstance(context).getEditor().clear().commit();
        llHistory.setVisibility(View.INVISIBLE);
        flowLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Lets the owner decide what cancel does after the result has been set.
     */
    public  interface  OnCancelClick{
        void setOnCancelClick();
    }

}

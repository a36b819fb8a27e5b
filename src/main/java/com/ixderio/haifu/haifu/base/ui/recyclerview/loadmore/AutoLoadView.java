/*
 * Footer view that drives paging for a list. ComplexAdapter calls the listener from
 * getOnAutoLoadListener when the footer is bound, and that listener starts onLoad only if a next
 * page is allowed and nothing is loading or failed. The caller then reports the result:
 * shouldOver(list) decides whether more pages exist, followed by overLoad(), or loadFail() on
 * error. After a failure, a click retries through onErrorLoad.
 */
package com.ixderio.haifu.haifu.base.ui.recyclerview.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.recyclerview.ComplexAdapterBuilder;

import java.util.List;

/**
 * 列表底部的加载更多：显示出来时自动加载下一页，失败时点击重试，没有更多数据时提示或隐藏
 */
public class AutoLoadView extends LinearLayout {

    private ProgressBar pbLoading;
    private TextView twLoading;
    private OnLoadListener onLoadListener;
    //是否还有下一页可以加载
    private boolean canLoad;
    /**
     * Set when a load starts and cleared by overLoad or loadFail; it keeps repeated footer binds
     * from starting a second load.
     */
    private boolean isLoading;
    private boolean isFail;
    //没有更多数据时是否隐藏
    private boolean hideAfterOver;

    /**
     * @param canLoad 显示出来时是否立即可以加载（第一页由界面自己请求时传false）
     */
    public AutoLoadView(Context context, boolean canLoad) {
        super(context);
        this.canLoad = canLoad;
        LayoutInflater.from(context).inflate(R.layout.view_auto_load, this, true);
        pbLoading = (ProgressBar) findViewById(R.id.pb_auto_load);
        twLoading = (TextView) findViewById(R.id.tw_auto_load);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载失败时点击重试
                if (isFail && !isLoading) {
                    // Retry does not check canLoad. It clears the failure and shows the spinner
                    // before calling back.
                    isFail = false;
                    isLoading = true;
                    showLoading();
                    if (onLoadListener != null) {
                        onLoadListener.onErrorLoad();
                    }
                }
            }
        });
        // The footer starts out showing the loading state.
        showLoading();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * 交给ComplexAdapter：底部显示出来时调用
     */
    public ComplexAdapterBuilder.OnAutoLoadListener getOnAutoLoadListener() {
        return new ComplexAdapterBuilder.OnAutoLoadListener() {
            @Override
            public void onAutoLoad() {
                if (canLoad && !isLoading && !isFail && onLoadListener != null) {
                    // The flags are set at once, before the posted onLoad runs, so binds in
                    // between are ignored.
                    isLoading = true;
                    showLoading();
                    //列表布局过程中不能修改数据，放到布局之后
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadListener.onLoad();
                        }
                    });
                }
            }
        };
    }

    /**
     * 加载失败
     */
    public void loadFail() {
        isLoading = false;
        isFail = true;
        setVisibility(VISIBLE);
        pbLoading.setVisibility(GONE);
        twLoading.setText(R.string.jiazaishibai_dianjichongshi);
    }

    /**
     * 本次加载结束
     */
    public void overLoad() {
        isLoading = false;
        // canLoad must already be updated by shouldOver, because it chooses between the spinner,
        // hiding and the no-more-data text.
        if (canLoad) {
            setVisibility(VISIBLE);
            showLoading();
        } else if (hideAfterOver) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            pbLoading.setVisibility(GONE);
            twLoading.setText(R.string.meiyougengduoshuju);
        }
    }

    public void setHideAfterOver(boolean hideAfterOver) {
        this.hideAfterOver = hideAfterOver;
    }

    /**
     * 根据本次加载的数据判断是否还有下一页：空列表表示没有了，null表示不确定（允许继续加载）
     */
    public void shouldOver(List list) {
        // Example: an empty page sets canLoad false, so the next overLoad shows no-more-data or
        // hides the footer; a non-empty page or null keeps paging on.
        canLoad = list == null || !list.isEmpty();
        isFail = false;
    }

    private void showLoading() {
        pbLoading.setVisibility(VISIBLE);
        twLoading.setText(R.string.zhengzaijiazai);
    }
}

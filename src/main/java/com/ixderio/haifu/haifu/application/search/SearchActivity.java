/*
 * Sets up the search screen used for integral-subsidiary records. onCreate inflates the layout
 * through data binding, keeps the context, and reads which screen opened it from the
 * "openActivity" extra. It then styles the swipe-to-refresh control, whose listener only resets
 * the page counter. Most fields, such as the request, response, adapter and list holders, are not
 * assigned by the methods here.
 */
package com.ixderio.haifu.haifu.application.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryAdapter;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.SearchCacheUtil;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryRequest;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryResponse;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiarySum;
import com.ixderio.haifu.haifu.base.ui.EditTextClear;
import com.ixderio.haifu.haifu.base.ui.FlowLayout;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BasicActivity {
    private static final int GET_DATA = 102;
    private ActivitySearchBinding bind;
    private EditTextClear searchEditText;
    private LinearLayout llHistory;
    private LinearLayout llHistoryS;
    private LinearLayout llLayout;
    private FlowLayout flowLayout;
    private IntegralSubsidiaryAdapter adapter;
    private Context context;
    private List<String> dataList;
    private String openActivity;
    private int pageNo;
    private MemberService memberService;
    private Response integralSubsidiary;
    private PullToRefreshListView lwList;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private int dp_8 ,dp_15 ,dp_20;
    private final String integralSubsidiaryActivity = "IntegralSubsidiaryActivity";
    private ArrayList<IntegralSubsidiarySum> showList = new ArrayList<>();
    /**
     * Starts true; resetUI sets it back to true.
     */
    private boolean canLoading = true;
    private IntegralSubsidiaryRequest request;
    private IntegralSubsidiaryResponse data;
    private String searchText = "";
    private SearchCacheUtil searchCacheUtil;
    private static final int REQUEST_STORENAME_CODE =  101;

    /**
     * Makes the search box clickable again and allows loading to start again.
     */
    private void resetUI(){
        searchEditText.setClickable(true);
        canLoading = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both sets the content view and returns the generated binding, which
        // gives access to stRefreshLayout.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_search);
        context = this;
        openActivity = getIntent().getStringExtra("openActivity");
        // The same theme colour is passed four times, so every step of the spinner's colour cycle
        // shows one colour.
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor,
                R.color.themeColor, R.color.themeColor);

        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);

        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the page counter goes back to page 1 here; nothing else runs in this
                // listener.
                pageNo = 1;
            }
        });

    }
}

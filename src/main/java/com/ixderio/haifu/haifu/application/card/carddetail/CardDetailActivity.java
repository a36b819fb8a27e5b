/*
 * Shows one card coupon, looked up by the "cardNumber" intent extra, and lets the user redeem it
 * with a note. onCreate reads the stored token, role and card number, binds the views, then asks
 * CardService to search for the card. Replies arrive as Messages on the handler, which fills the
 * views through setData or shows the error panel through getFailed. The OK button sends the code
 * and note to CardService.cancleCard; on success the card is reloaded and updateMessage forces the
 * redeemed look. getTimeString turns the per-weekday usage windows into one comma-separated line.
 */
package com.ixderio.haifu.haifu.application.card.carddetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.service.CardService;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡券详情及核销
 */
public class CardDetailActivity extends BasicActivity implements View.OnClickListener {

    //控件
    private TextView twCardTitle;
    private TextView twCardStatus;
    private TextView twCardNum;
    private TextView twCardTime;
    private TextView twCardNote;
    private TextView twCardTimeCut;
    private TextView twCardMessage;
    private TextView twCardNeedNote;
    private TextView twCardTimeMessage;
    private TextView twCardMore;
    private Button okButton;
    //加载刷新控件
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private LinearLayout ltView3;
    private LinearLayout ltView2;
    private LinearLayout ltView1;
    private SwipeRefreshLayout refreshLayout;
    // 错误页面控件
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;//加载失败信息

    private CardService cardService;
    /**
     * True while a pull-to-refresh is running, so getData skips the full-screen loading animation;
     * every handled message resets it.
     */
    private Boolean fresh = false;

    private String token;
    private int role;
    private String cardNumber;
    /**
     * Last card JSON received; getJsonString reads from it, so setData must have stored it before
     * any lookup.
     */
    private JSONObject data;

    /**
     * Redemption time from the JSON's "cancelTime"; keeps its earlier value, or empty, when a
     * reload has no such field.
     */
    private String cancleTimeText = "";
    /**
     * Scratch value used only inside getTimeString.
     */
    private String timeCut;
    /**
     * Whether the three extra panels are expanded; toggled by tapping the "more" text.
     */
    private boolean show = false;
    /**
     * Set once a redemption succeeds and never cleared, so every later successful load forces the
     * redeemed look even if canConsume still reads 0.
     */
    private boolean updateMessage = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://获取信息成功
                    setData(msg.obj);
                    if(updateMessage){
                        updateCardDetail();
                    }
                    break;
                case 3://获取失败
                    getFailed(msg.obj);
                    break;
                case 6://核销卡券成功
                    // Reloads first so the status and cancel time come from the server; the flag
                    // set next takes effect when that reload's code-2 message is handled.
                    getData();
                    updateMessage = true;
                    break;
                case 7://核销卡券失败
                    getFailed(msg.obj);
                    break;
            }
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * 更新卡券详情
     */
    private void updateCardDetail(){
        // Switches the page to the redeemed state: status text, a disabled grey button, and the
        // validity period replaced by the redemption time under a new label. The note field stops
        // taking focus so it can no longer be edited.
        twCardStatus.setTextColor(getResources().getColor(R.color.card_status_disable_color));
        twCardStatus.setText("核销成功");
        okButton.setBackgroundResource(R.drawable.back_forbid_button);
        okButton.setGravity(Gravity.CENTER);
        okButton.setEnabled(false);
        okButton.setText("已核销");

        twCardTimeMessage.setText("核销时间:");
        twCardTime.setText(cancleTimeText);
        twCardNote.setFocusable(false);
        twCardNote.setClickable(false);
    }

    /**
     * 获取数据失败
     *
     * @param obj
     */
    private void getFailed(Object obj) {
        // A null message leaves the previous error text in place.
        refreshLayout.setVisibility(View.VISIBLE);
        linearLoadFail.setVisibility(View.VISIBLE);
        if (obj != null) {
            twLoadFail.setText(obj.toString());
        }
    }

    /**
     * 设置信息
     *
     * @param obj
     */
    private void setData(Object obj) {
        // Each optional field is written only when present and non-null, so views keep older text
        // for missing fields. A JSONException or NumberFormatException stops parsing at that point
        // and leaves the remaining views untouched.
        refreshLayout.setVisibility(View.INVISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        data = (JSONObject) obj;
        try {

            // 0 means waiting for redemption and 1 already redeemed; any other value leaves the
            // status text as it was.
            if (!data.isNull("canConsume")) {
                Integer abl = data.getInt("canConsume");
                if (abl == 0) {
                    twCardStatus.setText("待核销");
                    twCardStatus.setTextColor(getResources().getColor(R.color.card_status_able_color));
                } else if (abl == 1) {
                    twCardStatus.setTextColor(getResources().getColor(R.color.card_status_disable_color));
                    twCardStatus.setText("核销成功");
                }
            }

            twCardNum.setText(cardNumber);

            if (!data.isNull("beginTime") && !data.isNull("endTime")) {
                // Keeps only the date before the space and swaps "-" for ".", e.g. "yyyy-MM-dd
                // HH:mm:ss" becomes "yyyy.MM.dd"; the two dates are joined by a full-width dash.
                String startDate = data.getString("beginTime").split(" ")[0];
                String endDate = data.getString("endTime").split(" ")[0];

                String time = startDate.replace("-", ".") + "－" + endDate.replace("-", ".");
                twCardTime.setText(time);
            }

            if (!data.isNull("title")) {
                String title = data.getString("title");
                twCardTitle.setText(title);
            }

            if (!data.isNull("cancelTime")) {
                cancleTimeText = data.getString("cancelTime");
            }

            String canUse = "";
            // Read without a null check: if the key is missing or null, the JSONException skips
            // the description, code type, time and note fields.
            int canShare = data.getInt("canUseWithOtherDiscount");
            // 0 means the card can be combined with other offers; any other value means it cannot.
            if (canShare == 0) {
                canUse = "可与其他优惠共享";
            } else
                canUse = "不可与其他优惠共享";

            if (!data.isNull("description")) {
                String msg = data.getString("description");
                twCardMessage.setText(msg + "\n" + canUse);
            }

            if (!data.isNull("codeType")) {
                String codeType = "";
                Integer cardtype = data.getInt("codeType");
                DecimalFormat format = new DecimalFormat("######0.00");
                // Builds the benefit text from the code type; an unknown type gives an empty
                // string.
                switch (cardtype) {
                    case 1:
                        codeType = getJsonString("defaultDetail");
                        break;
                    case 2:
                        codeType = getJsonString("gift");
                        break;
                    case 3:
                        // The discount is subtracted from 100 and divided by 10, e.g. 20 gives 80
                        // / 10 = "8.0折".
                        int dis = data.getInt("discount");
                        double di = 100 - dis;
                        codeType = Double.valueOf(di / 10).toString() + "折";
                        break;
                    case 4:
                        // Amounts are in cents, e.g. reduceCost 1500 gives "价值15.00元代金券一张". A
                        // missing value yields "", and parseInt throws NumberFormatException,
                        // which ends parsing.
                        int reduceCost = Integer.parseInt(getJsonString("reduceCost"));
                        double v = reduceCost;
                        codeType =
                            "价值" + format.format(v / 100.00) + "元代金券一张";
                        // A minimum spend above 0.1 yuan, i.e. more than 10 cents, is shown, e.g.
                        // 10000 gives "消费满100.00元可用"; otherwise the card is shown as having no
                        // threshold.
                        if (Integer.parseInt(getJsonString("leastCost")) / 100.00 > 0.1) {
                            codeType =
                                codeType + "，消费满" + format.format(Integer.parseInt(getJsonString("leastCost")) / 100.00) + "元可用";
                        } else {
                            codeType =
                                codeType + "，无门槛使用";
                        }
                        break;
                    case 5:
                        codeType = getJsonString("dealDetail");
                        break;
                }
                twCardNeedNote.setText(codeType);
            }
            if (!data.isNull("timeInfoLists")) {
                JSONArray timeArray = data.getJSONArray("timeInfoLists");
                // Maps a Chinese weekday to its windows, translating the English day names in
                // "timeType" through weekStr. The map's order does not matter because
                // getTimeString walks a fixed Monday-to-Sunday list.
                TreeMap<String, String> map = new TreeMap<String, String>();
                Map<String, String> weekStr = new HashMap<String, String>();
                weekStr.put("MONDAY", "周一");
                weekStr.put("TUESDAY", "周二");
                weekStr.put("WEDNESDAY", "周三");
                weekStr.put("THURSDAY", "周四");
                weekStr.put("FRIDAY", "周五");
                weekStr.put("SATURDAY", "周六");
                weekStr.put("SUNDAY", "周日");
                for (int i = 0, len = timeArray.length(); i < len; i++) {
                    JSONObject temp = (JSONObject) timeArray.get(i);
                    String timeFlg = "";
                    // Each window reads " start-end" with a leading space, e.g. " 09:00-18:00";
                    // several windows on one day are joined with "、".
                    String timeFmt = " ";
                    if (!temp.isNull("timeType")) {
                        timeFlg = temp.getString("timeType");
                    }
                    if (!temp.isNull("startTime")) {
                        timeFmt += temp.getString("startTime") + "-";
                    }
                    if (!temp.isNull("endTime")) {
                        timeFmt += temp.getString("endTime");
                    }
                    if (!timeFlg.isEmpty() && map.containsKey(weekStr.get(timeFlg))) {
                        map.put(weekStr.get(timeFlg), map.get(weekStr.get(timeFlg)) + "、" + timeFmt);
                    } else if (!timeFlg.isEmpty() && !map.containsKey(weekStr.get(timeFlg))) {
                        map.put(weekStr.get(timeFlg), timeFmt);
                    }
                }
                twCardTimeCut.setText(getTimeString(map));
            }

            if (!data.isNull("note")) {
                String note = data.getString("note");
                twCardNote.setText(note);
            }
            // canConsume above may already have set this status, so an already-redeemed card also
            // gets the redeemed layout.
            if("核销成功".equals(twCardStatus.getText().toString())){
               updateCardDetail();
            }
        } catch (JSONException e) {

        } catch (NumberFormatException e) {

        }
    }

    /**
     * Returns "" for a missing, null or unreadable key instead of throwing.
     */
    private String getJsonString(String key) {
        if (!data.isNull(key)) {
            try {
                return data.getString(key);
            } catch (JSONException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 把每天的可用时间拼成按日期分段的说明
     */
    private String getTimeString(TreeMap<String, String> map) {
        // Walks Monday to Sunday and merges consecutive days sharing one window into "first至last
        // window" pieces joined by ",". flag marks an open run, index holds its first day, segment
        // its label and lastTime its window.
        List<String> weekDays = new ArrayList<String>();
        Boolean flag = false;
        Integer index = 0;
        weekDays.add("周一");
        weekDays.add("周二");
        weekDays.add("周三");
        weekDays.add("周四");
        weekDays.add("周五");
        weekDays.add("周六");
        weekDays.add("周日");
        String stance = "";
        String lastTime = "";
        String segment = "";
        // The continue statements skip the reset of flag at the bottom, so a run stays open across
        // days; flag only drops back after a piece has been written.
        for (int i = 0, len = weekDays.size(); i < len; i++) {
            String useTime = "全天可用";
            if (flag) {//前面一段已经开始
                // When the window changes, the open run is closed at the previous day and the
                // changed day is written alone with its new window; that day does not start a new
                // run.
                if (map.containsKey(weekDays.get(i)) && !lastTime.equalsIgnoreCase(map.get(weekDays.get(i)))) {
                    segment = segment + "至" + weekDays.get(i - 1);
                    timeCut = map.get(weekDays.get(i)) + " ";
                    if (timeCut == null || timeCut.trim().isEmpty() || timeCut.equals("null")) {
                        timeCut = "全天可用";
                    }
                    if (lastTime != null && !lastTime.trim().isEmpty() && !lastTime.equals("null")) {
                        useTime = lastTime;
                    }
                    stance = stance + segment + useTime + "," + weekDays.get(i) + timeCut + ",";
                    lastTime = useTime;
                } else if (!map.containsKey(weekDays.get(i))) {
                    timeCut = "" + lastTime;
                    if (timeCut == null || timeCut.trim().isEmpty() || timeCut.equals("null")) {
                        timeCut = "全天可用";
                    }
                    if (i - index > 1) {//这之前的日期是同一段的
                        segment = segment + "至" + weekDays.get(i - 1);
                    }
                    stance = stance + segment + timeCut + ",";
                } else {
                    // The window matches the run, so the run keeps extending; only Sunday closes
                    // it here, e.g. seven equal days give "周一至周日 09:00-18:00".
                    if (i != len - 1) {
                        continue;
                    }
                    if (lastTime != null && !lastTime.trim().isEmpty() && !lastTime.equals("null")) {
                        useTime = lastTime;
                    }
                    segment = segment + "至" + weekDays.get(i);
                    stance = stance + segment + useTime + ",";
                    lastTime = useTime;
                }
            } else {
                if (map.containsKey(weekDays.get(i))) {//map中有这天的时间就设置标识和位置
                    segment = weekDays.get(i);//这段第一天
                    lastTime = "" + map.get(weekDays.get(i));
                    index = i;//这段的第一天的位置
                    flag = true;
                }
                // When no segment is open, only Sunday writes output. So even an empty map
                // produces "周一至周日全天可用," and the string below is never empty.
                if (i != len - 1) {
                    continue;
                }
                // Once anything has been written, days without a window are not listed on their
                // own as all-day.
                if (!flag) {//没有未结束的一段
                    if (!stance.isEmpty()) {
                        break;
                    }
                    segment = weekDays.get(0);
                    lastTime = "";
                }
                if (lastTime != null && !lastTime.trim().isEmpty() && !lastTime.equals("null")) {
                    useTime = lastTime;
                }
                segment = segment + "至" + weekDays.get(i);
                stance = stance + segment + useTime + ",";
                lastTime = useTime;
            }
            flag = false;
        }
        // Drops the trailing comma.
        return stance.substring(0, stance.length() - 1);
    }

    /**
     * Order matters: initBaseData sets the card number, token and loading views, and initView
     * binds refreshLayout, which the handler uses, before getData starts the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        initBaseData();
        initView();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // A pull-to-refresh shows its own spinner, so the overlay is only used for the first load
        // and for reloads after redemption.
        if (!fresh) {
            loadingShow();
        }
        linearLoadFail.setVisibility(View.INVISIBLE);
        // A new CardService is built on each call with the current handler and credentials.
        // onClick's redemption uses the latest one, so getData must have run once before the
        // button works.
        cardService = new CardService(handler, token, role, this);
        cardService.searchCard(cardNumber);
    }

    /**
     * 初始化基本数据
     */
    private void initBaseData() {
        // A missing token defaults to "null" and a missing role to -1; both are passed to
        // CardService unchanged.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        Intent intent = getIntent();
        cardNumber = intent.getStringExtra("cardNumber");

        TextView twTitle = (TextView) findViewById(R.id.toolbar_title);
        twTitle.setText("卡券核销");

        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        // 返回键
        Toolbar baseBack = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (baseBack != null) {
            setSupportActionBar(baseBack);
            baseBack.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardDetailActivity.this.finish();
                }
            });
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {

        twCardTitle = (TextView) findViewById(R.id.tw_card_title);
        twCardStatus = (TextView) findViewById(R.id.tw_car_status);
        twCardNum = (TextView) findViewById(R.id.tw_card_num);
        twCardTitle = (TextView) findViewById(R.id.tw_card_title);
        twCardTime = (TextView) findViewById(R.id.tw_card_time);
        twCardMore = (TextView) findViewById(R.id.tw_card_more);
        twCardMessage = (TextView) findViewById(R.id.tw_card_use);
        twCardNeedNote = (TextView) findViewById(R.id.tw_card_note);
        twCardTimeCut = (TextView) findViewById(R.id.tw_card_time_cut);
        twCardNote = (TextView) findViewById(R.id.et_card_note);
        // The note field starts editable; updateCardDetail disables it once the card is redeemed.
        twCardNote.setFocusable(true);
        twCardNote.setClickable(true);
        twCardTimeMessage = (TextView) findViewById(R.id.tw_card_time_message);
        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        twCardMore.setOnClickListener(this);
        ltView3 = (LinearLayout) findViewById(R.id.lt_view_03);
        ltView2 = (LinearLayout) findViewById(R.id.lt_view_02);
        ltView1 = (LinearLayout) findViewById(R.id.lt_view_01);
        // The extra panels start collapsed, matching show = false.
        messHide();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.st_refreshLayout);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        // 设置下拉刷新的按钮的颜色
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // 设置下拉刷新的背景颜色
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting fresh before getData keeps the full-screen overlay hidden; the handler
                // clears the spinner when a reply arrives.
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });
    }

    private void messHide() {
        ltView3.setVisibility(View.GONE);
        ltView1.setVisibility(View.GONE);
        ltView2.setVisibility(View.GONE);
    }

    private void messShow() {
        ltView3.setVisibility(View.VISIBLE);
        ltView1.setVisibility(View.VISIBLE);
        ltView2.setVisibility(View.VISIBLE);
    }

    /**
     * 加载中展示的内容
     */
    public void loadingShow() {
        // LoadingUtil starts the animation on loadingImageView; loadingHide only hides the
        // container.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 加载完毕 隐藏动画
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ok_button:
                // getText().toString() does not return null, so the note is always sent, as an
                // empty string when nothing was typed.
                String userNote = twCardNote.getText().toString();
                HashMap<String, String> cardNotes = new HashMap<String, String>();
                cardNotes.put("code", cardNumber);
                if (userNote != null) {
                    cardNotes.put("note", userNote);//核销的用户说明
                }
                // Relies on the cardService created by getData. The overlay shown next is hidden
                // by the handler when the reply arrives.
                cardService.cancleCard(cardNotes);
                loadingShow();
                break;
            case R.id.tw_card_more:
                if (show) {
                    show = false;
                    Drawable drawablesUp = getResources().getDrawable(R.mipmap.btn_pull_down_the_triangle);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first or the icon has no size.
                    drawablesUp.setBounds(0, 0, drawablesUp.getMinimumWidth(), drawablesUp.getMinimumHeight());
                    twCardMore.setCompoundDrawables(null, null, drawablesUp, null); //设置右图标
                    messHide();
                }
                else{
                    show = true;
                    Drawable drawablesUp = getResources().getDrawable(R.mipmap.btn_pull_on_the_triangle);
                    drawablesUp.setBounds(0, 0, drawablesUp.getMinimumWidth(), drawablesUp.getMinimumHeight());
                    twCardMore.setCompoundDrawables(null, null, drawablesUp, null); //设置右图标
                    messShow();
                }
                break;
        }
    }

}

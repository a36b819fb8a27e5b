/*
 * Lets the user pick a store from a server list grouped under header keys and hands the choice
 * back to the calling screen through setResult. onCreate reads the NOT_MAIN and open-store extras,
 * wires the toolbar and the top "all" row, then calls getDataAndClick. getDataAndClick runs again
 * after every edit of the search field. Each run posts the current search text and the saved token
 * to the city-store endpoint. The response's data object is flattened into one list, with a header
 * row for each key followed by that key's store rows, and this list is given to a new
 * StoreNameAdapter on the UI thread. Tapping a store row or the top row returns a store name and
 * id with result code 1001 or 1003 and closes the screen.
 */
package com.ixderio.haifu.haifu.application.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.StoreNameDetailBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StroeNameSum;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**选择商铺
 */

public class SelectStoreActivity extends BasicActivity {

    private Context context;
    private EditText etStorename;
    private ListView storeListView;
    /**
     * Result code used when the NOT_MAIN extra is false or missing; 1003 below is used when it is
     * true.
     */
    private final Integer RESULT_CODE = 1001;
    private final Integer RESULT_CODE_NOT_MAIN = 1003;
    private final static int EMPLOYEE_RESULT_CODE = 1002;
    private ArrayList<StroeNameSum> stroeNameSumList = new ArrayList<>();
    /**
     * Chooses between RESULT_CODE and RESULT_CODE_NOT_MAIN for every result this screen sets.
     */
    private boolean notMain;
    /**
     * When this holds exactly the same literal that is checked in onCreate, the top row stands for
     * the merchant main account instead of all stores.
     */
    private String openStore;

    /**
     * Every search request posts to this endpoint; the host comes from InternetUtils.
     */
    private String url = InternetUtils.getBaseUrl()+"/store/app/city-store-name";;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store);
        Intent intent = getIntent();
        notMain = intent.getBooleanExtra("NOT_MAIN", false);
        openStore = intent.getStringExtra("打开门店");
        this.context = this;
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_back_w);
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        TextView tvAll = (TextView) findViewById(R.id.tv_store_all);
        if ("打开门店".equals(openStore)){
            tvAll.setText("商户主账号");
        }
        etStorename = (EditText) findViewById(R.id.et_storename);
        tv.setText("选择门店");
        if (toolbar!=null) {
            setSupportActionBar(toolbar);
        }
        // Leaving through the navigation button calls no setResult, so the caller receives
        // RESULT_CANCELED and no store.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        storeListView = (ListView) findViewById(R.id.list_storeitem);
        // The first load sends whatever text the search field holds at this point.
        getDataAndClick();
        // The watcher is added after the first load, so that load is not triggered a second time
        // through afterTextChanged.
        etStorename.addTextChangedListener(watcher);

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The two ids mark the top-row choices: 0 for the main account and -1 for all
                // stores. The receiver can tell them apart by id as well as by name.
                if ("打开门店".equals(openStore)){
                    intent.putExtra("storeName", "商户主账号");
                    intent.putExtra("storeId", 0);
                }else {
                    intent.putExtra("storeName", "全部门店");
                    intent.putExtra("storeId", -1);
                }

                if (notMain) {
                    setResult(RESULT_CODE_NOT_MAIN, intent);
                } else {
                    setResult(RESULT_CODE, intent);
                }
                finish();
            }
        });
    }

    /**
     * Starts the request and then sets the row click listener. Each call replaces the previous
     * listener on the same ListView, so only one listener is ever active.
     */
    private void getDataAndClick() {
        getData();
        storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition goes through StoreNameAdapter.getItem, so each row is the
                // StroeNameSum built in getData.
                StroeNameSum stroeNameSum = (StroeNameSum) adapterView.getItemAtPosition(i);

                // city header rows are not selectable
                if (!TextUtils.isEmpty(stroeNameSum.key1)){
                    return;
                }

                // Store rows carry a non-null value1 built in getData. A row whose storeName is
                // null is ignored, and the screen stays open.
                if (stroeNameSum.value1.storeName != null) {
                    String storeName = stroeNameSum.value1.storeName;
                    int storeId = stroeNameSum.value1.storeId;

                    Intent intent = new Intent();
                    intent.putExtra("storeName", storeName);
                    intent.putExtra("storeId", storeId);
                    if (notMain) {
                        setResult(RESULT_CODE_NOT_MAIN, intent);
                    } else {
                        setResult(RESULT_CODE, intent);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main thread. Cases 1000 and 1003 expect msg.obj to be a String to show.
     */
    private Handler handlerStore = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 2:

                    break;
                case 1000:
                    String str = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SelectStoreActivity.this, str);
                    break;

                case 1002:
                    ConstraintUtils.showMessageCenter(SelectStoreActivity.this, "操作失败");
                    break;

                case 1003:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SelectStoreActivity.this, message);
                    break;

                case 1111:
                    // This handler is passed in so that LogoutUtils can post its replies back
                    // here.
                    LogoutUtils.logout(SelectStoreActivity.this,handlerStore);
                    break;

                case 1001:
                    LogoutUtils.logoutClearContent(SelectStoreActivity.this);
                    break;
                case 3:

                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Each change to the search text starts a full new request with no delay, so typing three
     * characters sends three requests.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getDataAndClick();
        }
    };

    /**
     * One client serves all requests from this activity, and it checks hostnames with
     * HaipayHostnameVerifier.
     */
    OkHttpClient client = new okhttp3.OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();

    /**
     * Each request fills its own list on the OkHttp callback thread; the list is handed over to
     * the adapter on the UI thread, so overlapping requests do not share rows.
     */
    public void getData() {
        // Resets the field right away. The ListView keeps its old adapter until a successful
        // response replaces it.
        stroeNameSumList = new ArrayList<>();
        // The search text is sent as-is, even when it is empty.
        String storeName = etStorename.getText().toString();

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("storeName", storeName);

        FormBody body = formBuilder.build();

        // A missing token comes back as the literal string "null", which is the value tested next.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null");
        if (token.equals("null")) {
            SelectStoreActivity.this.finish();
        }
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .post(body)
                .build();

        // enqueue runs the call in the background, so both callbacks below run on an OkHttp thread
        // and not on the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final ArrayList<StroeNameSum> resultList = new ArrayList<>();

                // string() reads the whole body into memory and can be called only once per
                // response.
                String resultStr = response.body().string();

                try {
                    JSONObject resultObject = new JSONObject(resultStr);
                    // When success is false, no list is built and the screen keeps its previous
                    // rows.
                    boolean data = resultObject.getBoolean("success");
                    if (data) {
                        JSONObject verificationSum = resultObject.getJSONObject("data");
                        // Flattens the data object. For example, {"A":[s1,s2],"B":[s3]} becomes
                        // five rows: A, s1, s2, B, s3.
                        Iterator items = verificationSum.keys();
                        while (items.hasNext()) {
                            String Key = items.next().toString();
                            StroeNameSum stroeNameSumKey = new StroeNameSum();
                            stroeNameSumKey.key1 = Key;
                            // A header row has a non-empty key1 and a null value1. Both the click
                            // listener and the adapter use key1 to tell header rows apart.
                            stroeNameSumKey.value1 = null;
                            resultList.add(stroeNameSumKey);
                            JSONArray verificationArray = verificationSum.getJSONArray(Key);
                            for (int i = 0;i<verificationArray.length();i++) {
                                StoreNameDetailBean storeNameDetailBean = new StoreNameDetailBean();
                                // If any of these four fields is missing, a JSONException is
                                // thrown. It is caught below, and the whole response is dropped
                                // before the list reaches the UI.
                                storeNameDetailBean.storeName = verificationArray.getJSONObject(i).getString("storeName");
                                storeNameDetailBean.city = verificationArray.getJSONObject(i).getString("city");
                                storeNameDetailBean.mobilePhone = verificationArray.getJSONObject(i).getString("mobilePhone");
                                storeNameDetailBean.storeId = verificationArray.getJSONObject(i).getInt("storeId");
                                StroeNameSum stroeNameSumValue = new StroeNameSum();
                                // An empty key1 marks a store row, because TextUtils.isEmpty
                                // treats it as empty.
                                stroeNameSumValue.key1 = "";
                                stroeNameSumValue.value1 = storeNameDetailBean;
                                resultList.add(stroeNameSumValue);
                            }
                            String key = Key;
                            System.out.println(key);
                        }

                        // Views may only be touched on the UI thread. Each response builds its own
                        // resultList and swaps in a fresh adapter here.
                        SelectStoreActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stroeNameSumList = resultList;
                                StoreNameAdapter adapter = new StoreNameAdapter(SelectStoreActivity.this, stroeNameSumList);
                                storeListView.setAdapter(adapter);
                            }
                        });
                    }

                } catch (JSONException e) {
                    // A parse error only prints the stack trace, and the screen keeps its previous
                    // rows.
                    e.printStackTrace();
                }

            }
        });
    }

}

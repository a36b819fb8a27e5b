/*
 * Checks the saved login, picks the order-detail endpoint for the account role, and asks
 * OrderDetailServices for an order when a scan result comes back. Missing login data sends the
 * user to LoginActivity. status and status2 count onCreate and onResume calls so that the activity
 * closes itself the second time it is resumed.
 */
package com.ixderio.haifu.haifu.application.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailServices;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

public class RefundActivity extends BasicActivity
{
    private Context context;
    private String urlBase;
    private int role;
    private SharedPreferences mySharedPreferences;
    private String token;
    private String urlOderdetail;
    /**
     * Incremented once in onCreate; onResume compares its own count with it.
     */
    private int status = 0;
    private int status2 = 0;
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Intent extra keys under which a scan result carries the decoded text and image.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        urlBase = InternetUtils.getBaseUrl();
        initURLAndRole();
        setContentView(R.layout.activity_refund);
        status ++;
    }

    private void initURLAndRole()
    {
        mySharedPreferences = MyInfoUtils.getInstance(RefundActivity.this).getMySharedPreferences();
        // -1 and the literal string "null" are the defaults for missing keys; either one sends the
        // user to log in.
        role = mySharedPreferences.getInt("type", -1);
        token = mySharedPreferences.getString("token", "null");
        if (role == -1 || "null".equals(token))
        {
            Intent i = new Intent(RefundActivity.this, LoginActivity.class);
            ConstraintUtils.showMessageCenter(RefundActivity.this, "登陆过期，请重新登陆");
            startActivity(i);
            finish();
        }
        else
        {
            // Role 0 uses /order/app/info, role 1 uses /order/app/store-info, and every other role
            // uses /order/app/clerk-info.
            if (role == 0)
            {
                urlOderdetail = urlBase + "/order/app/info";
            } else if (role == 1)
            {
                urlOderdetail = urlBase + "/order/app/store-info";
            } else
            {
                urlOderdetail = urlBase + "/order/app/clerk-info";
            }
        }
    }

    Handler handlerOrder = new Handler()
    {
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so -1 and positive codes go on, while 0 (cancelled) and other
        // non-positive codes return, as does missing data.
        if(data == null || (resultCode <= 0 && resultCode != RESULT_OK)) return;

        /**
         * 处理二维码扫描结果
         */
        if (data != null)
        {
            //返回的文本内容
            String content = data.getStringExtra(DECODED_CONTENT_KEY);
           Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
            OrderDetailServices od = new OrderDetailServices(context);
            // The scanned text is sent as the order reference, together with the token and the
            // role's endpoint.
            od.getOrderDetail(urlOderdetail, content, token, handlerOrder);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Trace: onCreate makes status 1 and the first onResume makes status2 1, so the screen
        // stays; the next onResume makes status2 2, which differs, so it finishes.
        status2++;

        if(status != status2)
        {
            finish();
        }
    }
}

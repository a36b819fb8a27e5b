/*
 * Shows a payment QR code for the amount passed in the launching intent and waits on a WebSocket
 * for the payment result. onCreate wires the views, then opens a socket whose address comes from
 * the base URL, with the token as a query parameter. The first text frame on each connection is
 * taken as a socket id, which getUrl passes to ReceiveMoneyService to load the code into the image
 * view. A later frame parsed as JSON with success true opens a success screen once and finishes. A
 * closed socket is reopened while the activity is alive and the retry count stays below three.
 */
package com.ixderio.haifu.haifu.application.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.main.index.ReceiveMoneyService;
import com.ixderio.haifu.haifu.application.member.membermanage.stored.StoredReceiveSuccessActivity;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class PayCode extends BasicActivity
{
    private static final String TAG = "JavaWebSocket";
    private ImageView qrCode;
    private Button shuaxin;
    private Toolbar toolbar;
    private Context context;
    /**
     * Null when the intent has no "id" extra or has 0; otherwise the decimal string of that int.
     */
    private String id;
    /**
     * 0 picks ReceiveSuccess in onceStartActivity; any other value picks
     * StoredReceiveSuccessActivity.
     */
    private Integer ruleId;
    private TextView twMoney;
    private WebSocketClient mWebSocketClient;
    private Intent intent;
    private URI uri;
    /**
     * Keeps the success screen from being started twice when several success frames arrive.
     */
    private boolean mHasStartActivity;
    /**
     * Set in onDestroy so that the onClose fired by the final close does not open a new socket.
     */
    private boolean mDestroy;
    /**
     * Id received as the first frame of the current connection; getUrl sends it with the QR
     * request so the result comes back on this socket.
     */
    private String webScoketId;
    /**
     * Frame counter: while it is 0, the next frame is treated as the socket id.
     */
    private int i = 0;
    /**
     * Attempts since an id was last received; onClose reconnects only while it is below 3, and
     * each received id resets it to 0.
     */
    private Integer countConnect = 0;

    static String[] basurl = InternetUtils.getBaseUrl().split("//");
    static String webScoketUrl = basurl[1];
    /**
     * Only "http:" maps to ws; any other scheme, https included, maps to wss.
     */
    private static String protocolURL = "http:".equals(basurl[0]) ? "ws" : "wss";
    private static final String WBSOCKETURL = System.getProperty("haifu.payWsUrl", protocolURL + "://" +  webScoketUrl + "/webSocketServer");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_code);
        // initActivity must run first because initSockect reads the token from the intent field it
        // sets.
        initActivity();
        initSockect();
    }

    private void initActivity()
    {
        intent = this.getIntent();
        context = this;
        // getIntExtra defaults to 0, so a missing id and an explicit 0 both end up as null.
        id = String.valueOf(intent.getIntExtra("id", 0)).equals("0")? null:String.valueOf(intent.getIntExtra("id", 0));
        ruleId = intent.getIntExtra("ruleId", 0);
        qrCode = (ImageView) findViewById(R.id.qr_code);
        shuaxin = (Button) findViewById(R.id.btn_refresh);
        shuaxin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // onClose resets the frame counter and opens a new socket, whose id brings a new code
                mWebSocketClient.close();
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        twMoney = (TextView) findViewById(R.id.tw_money);
        // The toolbar may be absent from the layout; when present, its title is cleared and its
        // back arrow finishes the activity.
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.mipmap.icon_back));
            TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
            toolbarTitle.setText("");
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }
    }

    /**
     * Runs on the handler thread after an id frame: it shows the amount and asks
     * ReceiveMoneyService to fill qrCode for this socket id. With no id, it shows a network
     * message, counts the attempt and opens another socket.
     */
    private void getUrl()
    {
        String countMoney = intent.getStringExtra("countMoney");
        String token = intent.getStringExtra("token");
        twMoney.setText("¥ " + countMoney);
        ReceiveMoneyService service = new ReceiveMoneyService(context, countMoney, token);
        if(webScoketId != null)
        {
            service.getQRCode(qrCode, webScoketId, id, ruleId);
        }
        else
        {
            ConstraintUtils.showMessageCenter(context, "请检查网络");
            countConnect++;
            initSockect();
            if(countConnect>3)
            {
                return;
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The flag is set before close so the resulting onClose sees it and skips the reconnect.
        mDestroy = true;
        try
        {
            mWebSocketClient.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Each call builds a new client and connects it.
     */
    public void initSockect()
    {
        try
        {
            String token = intent.getStringExtra("token");
            // On a syntax error, uri keeps its previous value.
            uri = new URI(WBSOCKETURL + "?token=" + token);
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
        mWebSocketClient = new WebSocketClient(uri)
        {
            @Override
            public void onOpen(ServerHandshake handshakedata)
            {
                Log.i(TAG, "onOpen: ");
            }

            @Override
            public void onMessage(final String message)
            {
                Log.i(TAG, "onMessage: " + message);
                // Socket callbacks run on the library's own thread, so handling is posted to
                // MyApplication.handler, where the fields and views are used.
                MyApplication.handler.post(new Runnable()
                {
                    @Override
                    public void run() {

                        // Trace: on a fresh connection i is 0, so frame "abc" becomes webScoketId,
                        // the QR code is requested and i becomes 1. A later frame sets i to 0 and
                        // the increment below returns it to 1, so only a reconnect makes the next
                        // frame an id again.
                        if(i == 0){

                            countConnect = 0;
                            webScoketId = message;
                            getUrl();
                        }else {

                            try {
                                JSONObject result = new JSONObject(message);
                                // Frames that are not JSON, that lack "success" or that have it
                                // false only go through the counter reset.
                                if(result.getBoolean("success")) onceStartActivity(message);
                                i = 0;
                            } catch (JSONException e) {
                                i = 0;
                            }
                        }

                        i++;
                    }
                });
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.i(TAG, "onClose: ");

                // For example, after three closes without an id in between, countConnect is 3 and
                // no further socket is opened.
                if (!mDestroy && countConnect < 3)
                {
                    countConnect++;
                    i = 0;
                    initSockect();
                }
            }

            @Override
            public void onError(Exception ex)
            {
                Log.i(TAG, "onError: ");
            }

        };
        mWebSocketClient.connect();
    }

    /**
     * The raw result frame is passed on as "response". Finishing removes this screen, so the code
     * can't be paid twice from it.
     */
    private void onceStartActivity(String message)
    {
        if(!mHasStartActivity)
        {
            mHasStartActivity = true;
            Intent intent = new Intent(context, ReceiveSuccess.class);

            if(ruleId != 0){

                intent = new Intent(context, StoredReceiveSuccessActivity.class);
            }

            intent.putExtra("response", message);
            startActivity(intent);
            finish();
        }
    }
}

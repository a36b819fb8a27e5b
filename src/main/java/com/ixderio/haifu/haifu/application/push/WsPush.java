/*
 * Keeps a push WebSocket open and reads each incoming message aloud. startPush uses a cached xid
 * or requests one with the app id and secret from manifest meta-data. bindXid binds it once to the
 * stored device code, and connect opens a socket signed with those values. Each network step is
 * retried after 10 seconds on error, and a closed socket is reopened after one second while
 * MyApplication.RUNNING is true. closePush cancels pending work and closes the socket.
 */
package com.ixderio.haifu.haifu.application.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.speak.SpeakService;
import com.ixderio.haifu.haifu.base.component.utils.MD5Utils;
import com.ixderio.haifu.haifu.base.component.utils.WakeUpUtils;
import com.ixderio.haifu.haifu.base.modle.network.ResponseBean;
import com.ixderio.haifu.haifu.base.modle.push.PushBean;
import com.ixderio.haifu.haifu.base.modle.push.PushReceiveBean;
import com.ixderio.haifu.haifu.base.modle.speak.TalkBean;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.preference.AccountPreferences;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class WsPush
{
    private URI mUri;
    private Context mContext;
    private String mWsID;
    private String mWsSecret;
    /**
     * Holds pending requests and retry timers so closePush can cancel them; once disposed,
     * anything added later is disposed at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private WebSocketClient mWebSocketClient;
    /**
     * A Handler built this way binds to the constructing thread's Looper, so WsPush must be
     * created on a thread that has one; reconnects run there.
     */
    private Handler mWsHandler = new Handler();

    public WsPush(Context context)
    {
        mContext = context;
        try
        {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            mWsID = appInfo.metaData.getString("cjPushID");
            mWsSecret = appInfo.metaData.getString("cjPushSecret");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // Missing meta-data values become empty strings, so the signature string can still be
        // built.
        if(TextUtils.isEmpty(mWsID))
        {
            mWsID = "";
        }
        if(TextUtils.isEmpty(mWsSecret))
        {
            mWsSecret = "";
        }
    }

    public void startPush()
    {
        // A cached xid skips the request, so the id is fetched only once per stored account data.
        String xid = AccountPreferences.get().getString("PUSH_CODE", null);
        if(TextUtils.isEmpty(xid))
        {
            mCompositeDisposable.add(RetrofitClient.get().getXid(mWsID, mWsSecret).subscribe(new Consumer<PushBean>()
            {
                @Override
                public void accept(PushBean bean) throws Exception
                {
                    // An unsuccessful reply stops the chain here, with no retry.
                    if(bean.isSuccess())
                    {
                        // Saved before binding so that a later startPush goes straight to bindXid.
                        AccountPreferences.edit().putString("PUSH_CODE", bean.getData()).apply();
                        bindXid(bean.getData());
                    }
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    // After 10 seconds startPush runs again and rechecks the cache first.
                    mCompositeDisposable.add(
                            Flowable.timer(10, TimeUnit.SECONDS).subscribe(new Consumer<Long>()
                            {
                                @Override
                                public void accept(Long aLong) throws Exception
                                {
                                    startPush();
                                }
                            })
                    );
                }
            }));
        }
        else
        {
            bindXid(xid);
        }
    }

    private void bindXid(final String xid)
    {
        // Once a bind succeeds, the flag makes later calls skip the request and connect directly.
        if(!AccountPreferences.get().getBoolean("KEY_HAVE_PUSH_MACCODE", false))
        {
            // May be null when no device code was stored; it is passed on as is.
            String maccode = AccountPreferences.get().getString("KEY_HUAWEI_CODE", null);
                mCompositeDisposable.add(RetrofitClient.get().bindPush(xid, maccode).subscribe(new Consumer<ResponseBean>()
                {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception
                    {
                        if(responseBean.isSuccess())
                        {
                            AccountPreferences.edit().putBoolean("KEY_HAVE_PUSH_MACCODE", true).apply();
                            connect(xid);
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        mCompositeDisposable.add(
                                Flowable.timer(10, TimeUnit.SECONDS).subscribe(new Consumer<Long>()
                                {
                                    @Override
                                    public void accept(Long aLong) throws Exception
                                    {
                                        bindXid(xid);
                                    }
                                })
                        );
                    }
                }));
        }
        else
        {
            connect(xid);
        }
    }

    private void connect(final String xid)
    {
        try
        {
            // The property haifu.pushWsUrl overrides the built-in address; the URI is rebuilt on
            // every call, even when a client already exists.
            mUri = new URI(System.getProperty("haifu.pushWsUrl", "ws://203.0.113.10:10080/ws"));
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
        // A new client is made only when none exists; onClose clears the field before calling
        // back, so each reconnect gets fresh headers.
        if(mWebSocketClient == null)
        {
            // Timestamp in milliseconds and a nonce from 0 to 999999, new for every connection
            // attempt.
            String timstamp = String.valueOf(System.currentTimeMillis());
            String nonce = String.valueOf(new Random().nextInt(1000000));

            if (TextUtils.isEmpty(xid))
            {
                return;
            }
            // Signature input uses the fixed order appid, nonce, timestamp, xid, then appsecret;
            // the secret goes only into this hash and never into a header.
            String s = "appid=" + mWsID + "&nonce=" + nonce + "&timestamp=" + timstamp + "&xid=" + xid + "&appsecret=" + mWsSecret;

            final Map<String, String> headMap = new HashMap();
            headMap.put("appid", mWsID);
            headMap.put("xid", xid);
            headMap.put("nonce", nonce);
            headMap.put("timestamp", timstamp);
            // The MD5 of that string, upper-cased, is sent with the other values as handshake
            // headers.
            headMap.put("signature", MD5Utils.md5(s).toUpperCase());
            mWebSocketClient = new WebSocketClient(mUri, new Draft_6455(), headMap, 0)
            {
                @Override
                public void onOpen(ServerHandshake handshakedata)
                {
                    Log.i("test", "ws open");
                }

                @Override
                public void onMessage(final String message)
                {
                    Log.i("test", "ws:" + message);
                    // Wakes and unlocks the device before the message is handled.
                    WakeUpUtils.wakeUpAndUnlock(mContext);
                    PushReceiveBean bean = new Gson().fromJson(message, PushReceiveBean.class);
                    try
                    {
                        // Acknowledges the message by echoing its id as {"id":"..."}; a failed
                        // send is ignored so that the message is still spoken.
                        mWebSocketClient.send("{\"id\":\"" + bean.getId() + "\"}");
                    }
                    catch (Exception e)
                    {

                    }
                    // The payload is itself a JSON string and is parsed a second time into the
                    // spoken content.
                    TalkBean talkBean = new Gson().fromJson(bean.getPayload(), TalkBean.class);
                    SpeakService.speak(mContext, talkBean);
                }

                @Override
                public void onClose(int code, String reason, boolean remote)
                {
                    // Reconnects one second after any close, including one caused by closePush,
                    // for as long as MyApplication.RUNNING is true.
                    if (MyApplication.RUNNING)
                    {
                        mWsHandler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mWebSocketClient = null;
                                WsPush.this.connect(xid);
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onError(Exception ex)
                {
                    Log.i("test", "onError" + ex.getMessage());
                }
            };
            mWebSocketClient.connect();
        }
    }

    public void closePush()
    {
        // A disposed CompositeDisposable stays disposed, so a later startPush on this instance
        // cancels its own requests at once.
        mCompositeDisposable.dispose();
        if(mWebSocketClient != null)
        {
            try
            {
                mWebSocketClient.close();
            }
            catch (Exception e)
            {

            }
        }
    }
}

/*
 * Receives push events from the HMS push client: a new token is stored in AccountPreferences and
 * registered with the app's server through bindPush, and a pass-through message wakes the device,
 * is decoded as UTF-8 JSON into a TalkBean and is handed to SpeakService. The KEY_HAVE_HUAWEI_PUSH
 * flag is state shared by onToken and bindPush. onToken clears it when the token changes. bindPush
 * skips the request while the flag is set and sets it after a successful bind.
 */
package com.ixderio.haifu.haifu.application.push.huawei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.support.api.push.PushReceiver;
import com.ixderio.haifu.haifu.application.speak.SpeakService;
import com.ixderio.haifu.haifu.base.component.utils.WakeUpUtils;
import com.ixderio.haifu.haifu.base.modle.network.ResponseBean;
import com.ixderio.haifu.haifu.base.modle.speak.TalkBean;
import com.ixderio.haifu.haifu.network.RetrofitClient;
import com.ixderio.haifu.haifu.preference.AccountPreferences;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String s, Bundle bundle) {
        super.onToken(context, s, bundle);
        // A token that differs from the stored one, including the first token when nothing is
        // stored yet, clears the bound flag so bindPush registers it again; a null token leaves
        // the flag as it is.
        if (s != null && !s.equals(AccountPreferences.get().getString("KEY_HUAWEI_CODE", null))) {
            AccountPreferences.edit().putBoolean("KEY_HAVE_HUAWEI_PUSH", false).apply();
        }
        AccountPreferences.edit()
                .putString("KEY_HUAWEI_CODE", s)
                .apply();
        // Runs after the token is saved; bindPush takes the token as an argument and reads only
        // the flag and PUSH_CODE from preferences.
        bindPush(s);
        Log.i("test", "huawei token:" + s);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        return super.onPushMsg(context, bytes, bundle);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPushMsg(Context context, byte[] bytes, String s) {
        super.onPushMsg(context, bytes, s);
        // The screen is woken before the message is parsed and spoken, so it happens even when
        // parsing fails.
        WakeUpUtils.wakeUpAndUnlock(context);
        try {
            String msg = new String(bytes, "UTF-8");
            Log.i("test", "huawei onPushMsg:" + msg);
            // Gson throws on malformed JSON; that exception is caught here together with the
            // encoding exception, and an empty payload is skipped.
            TalkBean talkBean = new Gson().fromJson(msg,TalkBean.class);
            if (talkBean != null) {
                SpeakService.speak(context, talkBean);
            }
        } catch (UnsupportedEncodingException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void bindPush(final String token) {
        // Once a bind has succeeded, later tokens and pending retries do nothing until onToken
        // clears the flag.
        if (!AccountPreferences.get().getBoolean("KEY_HAVE_HUAWEI_PUSH", false)) {
            // Read again on each attempt, so a retry picks up a code stored in the meantime.
            String BindCode = AccountPreferences.get().getString("PUSH_CODE", null);
            RetrofitClient.get()
                    .bindPush(BindCode, token)
                    .subscribe(new Consumer<ResponseBean>() {
                        @Override
                        public void accept(ResponseBean responseBean) throws Exception {
                            // Only a success response marks the token as bound; an unsuccessful
                            // response is neither stored nor retried, only an error triggers the
                            // delayed retry.
                            if (responseBean.isSuccess()) {
                                Log.i("test", "huawei bind");
                                AccountPreferences.edit()
                                        .putBoolean("KEY_HAVE_HUAWEI_PUSH", true)
                                        .apply();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // retry binding after a delay
                            Flowable.timer(10, TimeUnit.SECONDS)
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            // Goes back through the flag check, so the retry chain
                                            // stops as soon as some earlier attempt has succeeded.
                                            bindPush(token);
                                        }
                                    });
                        }
                    });
        }
    }

}

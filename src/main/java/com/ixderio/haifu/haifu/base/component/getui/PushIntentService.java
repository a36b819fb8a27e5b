/*
 * Handles push SDK callbacks, most importantly incoming pass-through messages. For each message it
 * wakes the device, sends a feedback receipt with action 90001, parses the JSON payload into a
 * DataResponse, has SpeakService speak it and, for a stored token and message type 0, shows a
 * payment notification that leads to the order detail. The context field is shared state:
 * onReceiveMessageData sets it before openNotification and its intent callbacks read it. Client-id
 * and command-result callbacks are routed to small helpers that only fill a Message or log; the
 * remaining callbacks only log.
 */
package com.ixderio.haifu.haifu.base.component.getui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.speak.SpeakService;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.NotificationUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.utils.WakeUpUtils;
import com.ixderio.haifu.haifu.base.modle.getui.DataResponse;

public class PushIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdk";
    private static int cnt;

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.d(TAG, "onReceiveMessageData -> ");
        // Runs before the payload is checked, so the device is woken even for a message with a
        // null payload.
        WakeUpUtils.wakeUpAndUnlock(context);
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Stored in the field because openNotification and its anonymous intent builders read
        // this.context, so it must be set before openNotification runs.
        this.context = context;
        SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        // A missing token comes back as the literal string "null", which openNotification treats
        // as no user and then shows nothing.
        String token = mySharedPreferences.getString("token", "null");
        // 第三方回执调用接口，actionid范围为90000-90999，可根据业务场景执行
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // 数据透传
        if (payload == null) {
            // A null payload is only logged; the feedback receipt has already been sent above.
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d(TAG, "onReceiveMessageData -> " + data);
            // openNotification checks the parsed result for null, while sendMessage receives the
            // raw JSON text and not the parsed object.
            DataResponse dataResponse = GsonUtils.gsonFormate(data, DataResponse.class);
            SpeakService.speak(context,dataResponse);
            openNotification(token,dataResponse);
            // what 0 marks payload text, whereas onReceiveClientId uses what 1 for a client id.
            sendMessage(data, 0);
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    /**
     * Context of the most recent message, shared between onReceiveMessageData and the notification
     * intent builders created in openNotification.
     */
    private Context context;
    private String mSampleDirPath;
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * Shows a notification only when a token is stored, the payload parsed and msgType is 0. Trade
     * types 1, 2, 3 and pay types 0, 1, 3 choose the title parts from string resources. Any other
     * value leaves that part empty, so tradeType 4 with payType 2 produces an empty title.
     */
    private void openNotification(String token, DataResponse dataResponse) {
        if (!"null".equals(token) && dataResponse != null && dataResponse.getMsgType() == 0) {
            String payTypeText = "";
            String tradeText = "";
            if (1 == dataResponse.getTradeType()) {
                tradeText = getString(R.string.receive_money);
            } else if (2 == dataResponse.getTradeType()) {
                tradeText = getString(R.string.refund_money);
            } else if (3 == dataResponse.getTradeType()) {
                tradeText = getString(R.string.transfer_money);
            }
            if (dataResponse.getPayType() == 0) {//微信
                payTypeText = getString(R.string.statistics_wechat);
            } else if (1 == dataResponse.getPayType()) {//支付宝
                payTypeText = getString(R.string.statistics_alipay);
            } else if (3 == dataResponse.getPayType()) {//易支付
                payTypeText = getString(R.string.yizhifu);
            }
            String title;
            // Matches when the trade text is receive_money, so only receipts get the to_account
            // suffix. For example, payType 1 with tradeType 1 gives statistics_alipay +
            // receive_money + to_account.
            if (getString(R.string.receive_money).equals(tradeText)){
                //收款
                title = payTypeText + tradeText+getString(R.string.to_account);
            }else {
                title = payTypeText + tradeText;
            }
            // The body is the formatted order amount followed by the yuan text, and payTime is
            // converted into the notification's timestamp.
            String text = StringUtils.doubleForText(dataResponse.getOrderAmount()) + getString(R.string.yuan);
            long time = StringUtils.getTimeForLong(dataResponse.getPayTime());
            // Both supplied intent builders carry the order number under the extra key
            // orderNumber. One targets OrderDetailActivity directly, the other the app's own
            // launch intent.
            NotificationUtil.showNotification(context, title, text, time, new NotificationUtil.OpenActivity() {
                @Override
                public Intent setIntent() {
                    Intent intent = new Intent(PushIntentService.this.context, OrderDetailActivity.class);
                    intent.putExtra("orderNumber", dataResponse.getOrderNumber());
                    return intent;
                }

                @Override
                public Intent setIntentForStart() {
                    PackageManager pm = context.getPackageManager();
                    Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
                    intent.putExtra("orderNumber", dataResponse.getOrderNumber());
                    return intent;
                }
            });

        }
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // Passes the client id with what 1, which tells it apart from payload text sent with what
        // 0.
        sendMessage(clientid, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        // Only actions 10009 and 10006 go on to a helper, each cast to its matching message type;
        // any other action stops after the log above.
        int action = cmdMessage.getAction();

        // 10009: set tag result, 10006: third-party feedback
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageArrived -> ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageClicked -> ");
    }

    /**
     * Fills a pooled Message with the text as obj and its kind as what: 0 for payload, 1 for
     * client id.
     */
    private void sendMessage(String data, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data;
    }

    /**
     * Turns the tag-setting result code into a text and logs it with the serial number; nothing
     * else acts on the result.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // Default text, kept for code 20005 and for any code without its own case.
        String text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u672a\u77e5\u5f02\u5e38";
        // Integer.valueOf throws NumberFormatException when code is null or not numeric, before
        // any case is reached.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u6210\u529f";
                break;

            case 20001:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, tag\u6570\u91cf\u8fc7\u5927, \u6700\u5927\u4e0d\u80fd\u8d85\u8fc7200\u4e2a";
                break;

            case 20002:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u9891\u7387\u8fc7\u5feb, \u4e24\u6b21\u95f4\u9694\u5e94\u5927\u4e8e1s\u4e14\u4e00\u5929\u53ea\u80fd\u6210\u529f\u8c03\u7528\u4e00\u6b21";
                break;

            case 20003:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u6807\u7b7e\u91cd\u590d";
                break;

            case 20004:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u670d\u52a1\u672a\u521d\u59cb\u5316\u6210\u529f";
                break;

            case 20005:
                break;

            case 20006:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, tag \u4e3a\u7a7a";
                break;

            case 20008:
                text = "\u8fd8\u672a\u767b\u9646\u6210\u529f";
                break;

            case 20009:
                text = "\u8be5\u5e94\u7528\u5df2\u7ecf\u5728\u9ed1\u540d\u5355\u4e2d,\u8bf7\u8054\u7cfb\u552e\u540e\u652f\u6301!";
                break;

            case 20010:
                text = "\u5df2\u5b58 tag \u8d85\u8fc7\u9650\u5236";
                break;

            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }


    /**
     * Logs every field of the feedback result; nothing is stored or acted on.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

}

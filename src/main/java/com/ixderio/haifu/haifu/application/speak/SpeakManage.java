/*
 * Speaks payment-arrival announcements with the Baidu text-to-speech engine. The constructor first
 * copies the speech and text model files from assets to a writable folder, then configures the
 * synthesizer with those paths and with keys read from assets, so initialEnv must run before
 * initialTts. The payment playVoice overloads check the payment (order number not yet recorded,
 * sound switch, user preference, not older than 24 hours), map the pay channel to a spoken name
 * and pass one sentence to batchSpeak. The String overload speaks the given text as is. The
 * listener callbacks are empty except onError, which logs.
 */
package com.ixderio.haifu.haifu.application.speak;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.database.DbMessageHelper;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.getui.DataResponse;
import com.ixderio.haifu.haifu.base.modle.speak.TalkBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class SpeakManage implements SpeechSynthesizerListener {

    private Context mContext;
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    /**
     * Folder holding the model files; initialEnv sets it and initialTts reads it to build the
     * model paths.
     */
    private String mSampleDirPath;
    /**
     * Obtained from SpeechSynthesizer.getInstance; each new SpeakManage configures it and
     * registers itself as its listener.
     */
    private SpeechSynthesizer mSpeechSynthesizer;


    /**
     * Order matters: the model files must be in place before initialTts points the engine at them.
     */
    public SpeakManage(Context c) {
        this.mContext = c;
        initialEnv();
        initialTts();
    }

    public void playVoice(TalkBean talkBean){
        // Skips null beans and orders for which DbMessageHelper.hasOrderNum is true, so an order
        // it already reports is not spoken again.
        if(null != talkBean && !new DbMessageHelper(mContext).hasOrderNum(talkBean.getOrderNumber())){
            MyInfoUtils infoUtils = MyInfoUtils.getInstance(mContext);
            // Sound counts as on when the user has never set this preference.
            boolean play_voice = infoUtils.getMySharedPreferences().getBoolean("ReceiveMessageSoundStatus", true);
            // Speaks only when the sound switch is the string "1", sound is on, and the trade is
            // within 24 hours; a time that cannot be parsed counts as recent.
            if("1".equals(talkBean.getSoundSwitch()) && play_voice && !is24HourBefore(talkBean.getTradeTime())){
                String payEntry;
                if("0".equals(talkBean.getPayEntry())){
                    payEntry = mContext.getString(R.string.statistics_wechat);
                }else if("1".equals(talkBean.getPayEntry())){
                    payEntry = mContext.getString(R.string.statistics_alipay);
                }else if ("3".equals(talkBean.getPayEntry())){
                    payEntry = mContext.getString(R.string.yizhifu);
                }else{
                    // Unknown channels give an empty name, so the sentence starts straight away
                    // with the arrival word.
                    payEntry = "";
                }
                batchSpeak(payEntry, talkBean.getOrderAmount());
            }
        }

    }

    public void playVoice(String text){
        List<SpeechSynthesizeBag> speechSynthesizeBags = new ArrayList<>();
        // Every utterance uses id "5", so the callbacks cannot tell one announcement from another.
        SpeechSynthesizeBag bag = getSpeechSynthesizeBag(text, "5");
        speechSynthesizeBags.add(bag);
        mSpeechSynthesizer.batchSpeak(speechSynthesizeBags);
    }

    private boolean is24HourBefore(String tradeTime){//true说明已经超过24小时了
        // The pattern uses "HH", the 0 to 23 hour field.
        DateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss", Locale.getDefault());
        // Stays false when parsing fails, so a malformed time never blocks playback.
        boolean flag = false;
        try {
            long compare = sdf.parse(tradeTime).getTime();
            // The 24L makes the product long: 24*3600*1000 = 86,400,000 ms. For example, a trade
            // at 10:00:00 yesterday checked at 10:00:01 today differs by 86,401,000 ms, so flag
            // becomes true and the sound is suppressed.
            if(System.currentTimeMillis() - compare > 24L * 3600 * 1000){
                flag = true;
            }
        } catch (ParseException e) {

        }
        return flag;
    }

    /**
     * Uses the same 86,400,000 ms window for a payment time already given in epoch milliseconds.
     */
    private boolean is24HourBefore(long payTime){
        return System.currentTimeMillis() - payTime > 24L * 3600 * 1000;
    }

    public void playVoice(DataResponse dataResponse){
        if(null != dataResponse && !new DbMessageHelper(mContext).hasOrderNum(dataResponse.getOrderNumber())){
            MyInfoUtils infoUtils = MyInfoUtils.getInstance(mContext);
            boolean play_voice = infoUtils.getMySharedPreferences().getBoolean("ReceiveMessageSoundStatus", true);
            // Only message type 0 with sound switch 1 is announced; these Integer fields are
            // unboxed here, so each must be non-null.
            if(0 == dataResponse.getMsgType().intValue() && 1 == dataResponse.getSoundSwitch().intValue() && play_voice && !is24HourBefore(dataResponse.getPayTime())){
                String payEntry;
                if(dataResponse.getPayType().intValue() == 0){
                    payEntry = mContext.getString(R.string.statistics_wechat);
                }else if(1 == dataResponse.getPayType().intValue()){
                    payEntry = mContext.getString(R.string.statistics_alipay);
                }else if (3 == dataResponse.getPayType().intValue()){
                    payEntry = mContext.getString(R.string.yizhifu);
                }else{
                    payEntry = "";
                }
                // Here the amount goes through StringUtils.voiceFormateText before it is spoken,
                // while the TalkBean path passes getOrderAmount as is.
                batchSpeak(payEntry, StringUtils.voiceFormateText(dataResponse.getOrderAmount()));
            }
        }

    }


    private void batchSpeak(String payEntry, String text) {
        List<SpeechSynthesizeBag> speechSynthesizeBags = new ArrayList<>();
        // Builds one sentence from the channel name, the arrival word, the amount and the currency
        // string; for example, an Alipay payment of "12.50" becomes the Alipay string, then 到账,
        // then 12.50, then the yuan string.
        SpeechSynthesizeBag bag = getSpeechSynthesizeBag(payEntry + "到账" + text + mContext.getString(R.string.yuan), "5");
        speechSynthesizeBags.add(bag);
        mSpeechSynthesizer.batchSpeak(speechSynthesizeBags);
    }

    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        // utteranceId 用于在回调函数中标识哪条语音的合成状态变化，用户自定义
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }



    @Override
    public void onSynthesizeStart(String s) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

    }

    @Override
    public void onSynthesizeFinish(String s) {

    }

    @Override
    public void onSpeechStart(String s) {

    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    @Override
    public void onSpeechFinish(String s) {

    }

    @Override
    public void onError(String s, SpeechError speechError) {
        // Only errors are reported: the utterance id is logged, but the SpeechError details are
        // not.
        Log.i("test","speak error:"+s);
    }

    private void initialEnv() {
        // The first choice is a baiduTTS folder at the root of external storage.
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }
        makeDir(mSampleDirPath);
        File f = new File(mSampleDirPath);
        // If that folder cannot be written, the path switches to the app's own external files
        // directory under the same name.
        if (!f.canWrite()) {
            mSampleDirPath = mContext.getExternalFilesDir(SAMPLE_DIR_NAME).getAbsolutePath();
        }
        makeDir(mSampleDirPath);
        // With isCover false, each model file is copied only when it is absent, so files from
        // earlier runs are reused.
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_MALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/"
                + TEXT_MODEL_NAME);
        // The English models sit in an english/ subfolder of assets but are copied flat into the
        // same target folder.
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_MALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_TEXT_MODEL_NAME);
    }

    private void makeDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        // With isCover false, this test reduces to !file.exists().
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = mContext.getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at the end of the stream, which ends the loop; each chunk of up
                // to 1024 bytes is written with its real length.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed in finally, each in its own try, so a failure to close
                // one does not skip the other.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void initialTts() {
        SpeechSynthesizerListener listener = this;
        // 1. 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(mContext);
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener);
        // 设置离线合成文本模型文件和女声模型文件
         mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/"
                 + TEXT_MODEL_NAME);
        // The text model and the female speech model copied by initialEnv are set before
        // authorization and initTts.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME);
        // 从assets中的voice.properties读取appId、apiKey和secretKey
        Properties properties = new Properties();
        InputStream inputStream = null;
        // The keys stay null if voice.properties cannot be read; the exception is only printed and
        // setup goes on.
        String APPID = null, APIKEY = null, APIKEYT = null;
        try {
            inputStream = mContext.getResources().getAssets().open("voice.properties");
            properties.load(inputStream);
            APPID = properties.getProperty("APPID");
            APIKEY = properties.getProperty("APIKEY");
            APIKEYT = properties.getProperty("APIKEYT");
            inputStream.close();
            properties.clear();
        } catch (IOException e) {
            System.out.println(e);
            System.out.println(mContext.getFilesDir());
        }
        mSpeechSynthesizer.setAppId(APPID);
        mSpeechSynthesizer.setApiKey(APIKEY, APIKEYT);

        // 女声
         mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);

        // Authorization and initTts both use TtsMode.MIX, and initTts runs whether or not
        // authorization succeeded.
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        if (!authInfo.isSuccess()) {
            // 授权失败
            authInfo.getTtsError().getDetailMessage();
        }
        // The English model is loaded after initTts, from the English text model and the female
        // English speech model copied earlier.
        mSpeechSynthesizer.initTts(TtsMode.MIX);
        // 加载英文资源
        mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath
               + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
    }
}

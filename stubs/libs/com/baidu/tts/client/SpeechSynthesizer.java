package com.baidu.tts.client;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu TTS's SpeechSynthesizer. The cloud/offline engine is not here: speaking is
 * handed on to Android's own TextToSpeech (Chinese), and the listener hears each utterance's
 * start, progress and finish as the engine reports them. A text given before the Android engine
 * is bound waits and is spoken once it is ready. auth cannot reach the vendor, so it only checks
 * that the app id and keys are set.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";

    private static final int ERROR_NOT_INITIALISED = -1;
    private static final int ERROR_ENGINE = -2;

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private TextToSpeech tts;
    private boolean ready;
    private final List<SpeechSynthesizeBag> waiting = new ArrayList<>();

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /** Engine settings (speaker, mix mode, model files): the Android engine has its own, so they are accepted as they are. */
    public int setParam(String key, String value) {
        return 0;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public AuthInfo auth(TtsMode mode) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(secretKey)) {
            return new AuthInfo(new SpeechError(ERROR_NOT_INITIALISED, "appId, apiKey or secretKey not set"));
        }
        return new AuthInfo(null);
    }

    /** Binds Android's TextToSpeech engine (once); returns 0, or -1 without a context. */
    public synchronized int initTts(TtsMode mode) {
        if (context == null) {
            return ERROR_NOT_INITIALISED;
        }
        if (tts == null) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onEngineReady(status);
                }
            });
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    SpeechSynthesizerListener l = listener;
                    if (l != null) {
                        l.onSynthesizeStart(utteranceId);
                        l.onSpeechStart(utteranceId);
                    }
                }

                @Override
                public void onDone(String utteranceId) {
                    SpeechSynthesizerListener l = listener;
                    if (l != null) {
                        l.onSynthesizeFinish(utteranceId);
                        l.onSpeechProgressChanged(utteranceId, 100);
                        l.onSpeechFinish(utteranceId);
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    reportError(utteranceId, ERROR_ENGINE, "speech engine error");
                }
            });
        }
        return 0;
    }

    /** English models: the Android engine speaks English itself, so there is nothing to load. */
    public int loadEnglishModel(String textModelFile, String speechModelFile) {
        return 0;
    }

    /** Queues the texts for speaking, in order; returns 0, or -1 before initTts. */
    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (tts == null) {
            for (SpeechSynthesizeBag bag : bags) {
                reportError(bag.getUtteranceId(), ERROR_NOT_INITIALISED, "initTts not called");
            }
            return ERROR_NOT_INITIALISED;
        }
        for (SpeechSynthesizeBag bag : bags) {
            if (speak(bag) == TextToSpeech.ERROR) {
                if (ready) {
                    reportError(bag.getUtteranceId(), ERROR_ENGINE, "speech engine error");
                } else {
                    // the engine is not bound yet: spoken once it is
                    waiting.add(bag);
                }
            }
        }
        return 0;
    }

    private synchronized void onEngineReady(int status) {
        List<SpeechSynthesizeBag> pending = new ArrayList<>(waiting);
        waiting.clear();
        if (status != TextToSpeech.SUCCESS) {
            for (SpeechSynthesizeBag bag : pending) {
                reportError(bag.getUtteranceId(), ERROR_ENGINE, "speech engine not available");
            }
            return;
        }
        ready = true;
        tts.setLanguage(Locale.CHINA);
        for (SpeechSynthesizeBag bag : pending) {
            speak(bag);
        }
    }

    private int speak(SpeechSynthesizeBag bag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return tts.speak(bag.getText(), TextToSpeech.QUEUE_ADD, null, bag.getUtteranceId());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, bag.getUtteranceId());
        return tts.speak(bag.getText(), TextToSpeech.QUEUE_ADD, params);
    }

    private void reportError(String utteranceId, int code, String description) {
        SpeechSynthesizerListener l = listener;
        if (l != null) {
            l.onError(utteranceId, new SpeechError(code, description));
        }
    }
}

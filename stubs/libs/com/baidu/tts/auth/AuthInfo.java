package com.baidu.tts.auth;

import com.baidu.tts.client.SpeechError;

/**
 * Stand-in for Baidu TTS's AuthInfo: the outcome of SpeechSynthesizer.auth.
 */
public class AuthInfo {
    private final SpeechError ttsError;

    /** ttsError is null when authorisation succeeded. */
    public AuthInfo(SpeechError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public SpeechError getTtsError() {
        return ttsError;
    }
}

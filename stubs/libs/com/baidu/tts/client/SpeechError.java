package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's SpeechError: an error code and its text.
 */
public class SpeechError {
    private final int code;
    private final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDetailMessage() {
        return "(" + code + ")" + description;
    }
}

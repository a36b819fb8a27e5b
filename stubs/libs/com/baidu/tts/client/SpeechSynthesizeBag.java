package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's SpeechSynthesizeBag: one text to speak and the id its callbacks carry.
 */
public class SpeechSynthesizeBag {
    private String text;
    private String utteranceId;

    public void setText(String text) {
        this.text = text;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }

    String getText() {
        return text;
    }

    String getUtteranceId() {
        return utteranceId;
    }
}

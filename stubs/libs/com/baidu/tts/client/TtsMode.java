package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's TtsMode: how speech is synthesised (MIX: online, falling back to the
 * offline models).
 */
public enum TtsMode {
    /**
     * Only MIX is defined in this stub; Baidu's TtsMode also has ONLINE.
     */
    MIX
}

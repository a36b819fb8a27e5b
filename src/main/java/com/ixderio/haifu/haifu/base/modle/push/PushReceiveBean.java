/*
 * Holds one pushed message; payload is json text inside json, so it must be parsed a second time.
 */
package com.ixderio.haifu.haifu.base.modle.push;

/**
 * WebSocket 推送收到的一条消息：消息 id（回执用）和 payload（播报内容的 json 文本）
 */
public class PushReceiveBean {
    private String id;
    private String payload;

    public String getId() {
        return id;
    }

    public String getPayload() {
        return payload;
    }
}

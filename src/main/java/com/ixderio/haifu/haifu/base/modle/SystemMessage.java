/*
 * Mutable holder for one system notice's time, title and body text, with no logic.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 系统消息（/notice/app/system-notice 的 systemNoticeDto）
 */
public class SystemMessage {
    private Long time;
    private String title;
    private String contentText;

    public Long getTime() {
        return time;
    }

    /**
     * A primitive parameter stored into a boxed Long field, so time is null only until it is first
     * set.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
}

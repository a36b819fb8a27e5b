/*
 * Message object passed between screens, naming the sending screen and carrying one optional
 * string parameter.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * @描述 事件消息 Bean
 */

public class EventMsg {
    //消息来自那个界面
    private String whichActivity;
    /**
     * No constructor sets this, so it stays null until setParameter is called.
     */
    private String parameter;

    public EventMsg() {
    }

    public EventMsg(String whichActivity) {
        this.whichActivity = whichActivity;
    }

    public String getWhichActivity() {
        return whichActivity;
    }

    public void setWhichActivity(String whichActivity) {
        this.whichActivity = whichActivity;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}

/*
 * Wraps a single Integral object in the scoreInfo field, with a getter and a setter.
 */
package com.ixderio.haifu.haifu.base.modle.member.shop;

public class ScoreInfoBean {
    private Integral scoreInfo;

    public Integral getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(Integral scoreInfo) {
        this.scoreInfo = scoreInfo;
    }
}

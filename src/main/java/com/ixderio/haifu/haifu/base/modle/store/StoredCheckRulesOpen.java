/*
 * Single read-only flag held as a boxed Integer, so it can be null and must be checked before
 * unboxing or compared with equals.
 */
package com.ixderio.haifu.haifu.base.modle.store;

/**
 * 储值规则开关：customRecharge 为 1 时允许自定义充值金额。
 */
public class StoredCheckRulesOpen {
    private Integer customRecharge;

    public Integer getCustomRecharge() {
        return customRecharge;
    }
}

/*
 * Carries one employee that can be picked for reconciliation: a store-user id and a real name.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 对账：可选的员工（/statistics/app/search-user-realname）
 */
public class StatisticEmployeeBean {
    public int storeUserId;
    public String realname;
}

/*
 * One sales-ranking row with a logo and name for a store and for a store user, plus the row's
 * total income.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 统计：销量排行的一行（/statistics/app/ranking），门店或员工
 */
public class StatisticsOrderBean {
    public String storeLogo;
    public String storeName;
    public String storeUserLogo;
    public String storeUserName;
    public double totalIncome;
}

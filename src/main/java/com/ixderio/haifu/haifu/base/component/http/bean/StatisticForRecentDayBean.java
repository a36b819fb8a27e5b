/*
 * One point of the recent-days income series: a day label and that day's total income.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 统计：近期每天的收入（/statistics/app/overview）
 */
public class StatisticForRecentDayBean {
    public String day;
    public double totalIncome;
}

/*
 * Order statistic record: an amount with name, store and portrait strings.
 */
package com.ixderio.haifu.haifu.base.modle;

public class StatisticOrderBean {
    /**
     * amount : 0
     */

    public double amount;
    public String realName;
    public String storeName;
    public String portrait;
}

/*
 * Keeps one last selectable day in static fields and bounds wheel contents by it. Years stop at
 * maxYear, and the day list of that exact year and month stops at maxDay. All other styles come
 * from WheelStyle unchanged.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.view;

import java.util.List;

/**
 * 限制到今天的滚轮内容：年份到今年为止，当月的日期到今天为止
 */
public class WheelStyleLimitTime {

    /**
     * These fields are shared by every wheel, so getMax must run first; if they are left at 0, the
     * year list comes out empty.
     */
    private static int maxYear;
    private static int maxMonth;
    private static int maxDay;

    /**
     * 设置可选的最后一天（今天）
     *
     * @param year  年
     * @param month 月，1-12
     * @param day   日
     */
    public static void getMax(int year, int month, int day) {
        maxYear = year;
        maxMonth = month;
        maxDay = day;
    }

    static List<String> getItemList(int style) {
        if (style == WheelStyle.STYLE_YEAR) {
            return WheelStyle.createYearString(maxYear);
        }
        return WheelStyle.getItemList(style);
    }

    /**
     * 某年某月的日期列表，最后一个月只到今天
     *
     * @param year  年
     * @param month 月，1-12
     */
    public static List<String> createDayString(int year, int month) {
        if (year == maxYear && month == maxMonth) {
            return WheelStyle.createNumberString(1, maxDay);
        }
        return WheelStyle.createDayString(year, month);
    }
}

/*
 * Builds the string lists that fill a wheel: zero-padded numbers for hours, minutes and months,
 * four-digit years from MIN_YEAR up to a given year, and the days of a given month. getItemList
 * picks one of these lists by style code. WheelStyleLimitTime reuses the same builders with its
 * own upper bounds.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.view;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 滚轮的内容：1 小时、2 分/秒、3 年（从2010年到今年）、4 月、其余 日
 */
public class WheelStyle {

    static final int STYLE_HOUR = 1;
    static final int STYLE_MINUTE = 2;
    static final int STYLE_YEAR = 3;
    static final int STYLE_MONTH = 4;

    //年份从2010开始，滚轮位置0即2010年
    static final int MIN_YEAR = 2010;

    static List<String> getItemList(int style) {
        switch (style) {
            case STYLE_HOUR:
                return createNumberString(0, 23);
            case STYLE_MINUTE:
                return createNumberString(0, 59);
            case STYLE_YEAR:
                return createYearString(Calendar.getInstance().get(Calendar.YEAR));
            case STYLE_MONTH:
                return createNumberString(1, 12);
            default:
                // The current year and month are read when the method is called, so the day count
                // follows the month it is now.
                return createDayString(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1);
        }
    }

    static List<String> createYearString(int maxYear) {
        List<String> list = new ArrayList<>();
        // Index i holds MIN_YEAR + i, and a maxYear below MIN_YEAR gives an empty list.
        for (int i = MIN_YEAR; i <= maxYear; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    static List<String> createNumberString(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Each number is written as two digits with a leading zero, so 5 becomes "05".
            list.add(String.format(Locale.getDefault(), "%02d", i));
        }
        return list;
    }

    /**
     * 某年某月的日期列表
     *
     * @param year  年
     * @param month 月，1-12
     */
    public static List<String> createDayString(int year, int month) {
        return createNumberString(1, getDaysOfMonth(year, month));
    }

    static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the year and month set here count.
        // getActualMaximum then gives 28 to 31, for example 29 for a leap-year February.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

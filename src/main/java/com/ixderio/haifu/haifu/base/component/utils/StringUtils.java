/*
 * Stateless static helpers that turn numbers and timestamps into display, print and voice text,
 * and that check user input such as amounts, phone numbers and names. Amount formatting goes
 * through BigDecimal with HALF_UP rounding. Every time formatter funnels into one SimpleDateFormat
 * call that uses the default locale and time zone. Only getVersionName, isContainBlank and the
 * px/dp converters need a Context, and nothing is cached.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类（金额、时间、手机号等格式化与校验）
 */
public class StringUtils {

    /**
     * 非法字符：空白字符及特殊符号
     */
    private static final Pattern ILLEGAL = Pattern.compile("[\\s`~!@#$%^&*()+=|{}':;,\\[\\]<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");

    /**
     * 金额保留两位小数，如 12.5 -> "12.50"
     */
    public static String doubleForText(double number) {
        // The value goes through String.valueOf so the decimal text, not the exact binary value,
        // is rounded: 2.675 becomes "2.675" and then "2.68", whereas new BigDecimal(2.675) would
        // give "2.67".
        return doubleForText(new BigDecimal(String.valueOf(number)));
    }

    public static String doubleForText(BigDecimal number) {
        return number.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 打印排版：文本右对齐，左侧补空格到指定宽度
     */
    public static String getContentText(String text, int width) {
        StringBuilder builder = new StringBuilder();
        // The loop counts up from the text length, so text as long as width or longer gets no
        // padding. For example, "12" with width 5 gets three spaces in front.
        for (int i = text.length(); i < width; i++) {
            builder.append(' ');
        }
        return builder.append(text).toString();
    }

    /**
     * 时间戳转为 yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeForString(long time) {
        return getTimeForString(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间戳按指定格式转换
     */
    public static String getTimeForString(long time, String pattern) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; time
        // is in epoch milliseconds.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 时间戳转为 yyyy-MM-dd
     */
    public static String getTimeForStringSec(long time) {
        return getTimeForString(time, "yyyy-MM-dd");
    }

    /**
     * 时间戳转为 yyyy/MM/dd
     */
    public static String getTimeForStringGang(long time) {
        return getTimeForString(time, "yyyy/MM/dd");
    }

    /**
     * yyyy年MM月dd日HH:mm:ss 格式的时间（推送的 payTime，与语音播报读的同一格式）转为时间戳，无法解析时返回当前时间
     */
    public static long getTimeForLong(String time) {
        try {
            // The NullPointerException branch covers a null time, so null and unparsable input
            // both return the current moment instead of throwing.
            return new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * 租用时长（小时）转为文字，如 1 -> "小时"，2 -> "2小时"，24 -> "天"，0.5 -> "30分钟"
     */
    public static String getTimeFromHour(double hour) {
        // Whole days are checked before hours: 48 gives "2天", while 36 is not a multiple of 24 and
        // falls through to "36小时".
        if (hour >= 24 && hour % 24 == 0) {
            long day = (long) (hour / 24);
            return day == 1 ? "天" : day + "天";
        }
        if (hour >= 1 && hour % 1 == 0) {
            long h = (long) hour;
            return h == 1 ? "小时" : h + "小时";
        }
        // Anything that is not a whole number of hours lands here and is rounded to minutes, for
        // example 1.5 gives "90分钟" and 0 gives "0分钟".
        return Math.round(hour * 60) + "分钟";
    }

    /**
     * 是否为今天
     */
    public static boolean isToday(long time) {
        return isSameDay(time, Calendar.getInstance());
    }

    /**
     * 是否为昨天
     */
    public static boolean isYesterday(long time) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(time, yesterday);
    }

    private static boolean isSameDay(long time, Calendar day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The year is compared as well because DAY_OF_YEAR alone repeats every year. Through
        // Calendar.add, isYesterday on the first day of a year matches the last day of the
        // previous year.
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 取整，如 48.0 -> "48"
     */
    public static String intFormateText(float number) {
        return String.valueOf((int) number);
    }

    /**
     * 是否含有空格或非法字符，含有时提示message
     */
    public static boolean isContainBlank(Context context, String text, String message) {
        if (text != null && ILLEGAL.matcher(text).find()) {
            ConstraintUtils.showMessageCenter(context, message);
            return true;
        }
        return false;
    }

    /**
     * 是否为有效金额（大于0，最多两位小数）
     */
    public static boolean isMoneyMatcher(String money) {
        // This accepts "12", "12.5" and "0.05", and rejects "0", "0.00", "012" and "12.".
        return money != null && money.matches("^(([1-9]\\d*)(\\.\\d{1,2})?|0\\.(0[1-9]|[1-9]\\d?))$");
    }

    /**
     * 金额是否不超过8位（最多五位整数、两位小数）
     */
    public static boolean isMoneyMatcherEig(String money) {
        // Unlike isMoneyMatcher, this accepts "0", "0.00" and leading zeros; it only limits the
        // digit counts, so "123456" fails and "12345.67" passes.
        return money != null && money.matches("^\\d{1,5}(\\.\\d{1,2})?$");
    }

    /**
     * px转dp
     */
    public static int px2dp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a positive result to the nearest integer: at density
        // 2, 45 px gives 22.5 + 0.5, which is 23.
        return (int) (px / scale + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 手机号脱敏，如 13812345678 -> 138****5678
     */
    public static String setPhoneDesensitization(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // The first three and last four characters are kept, so a longer input has its whole
        // middle replaced by exactly four asterisks.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 超过最大长度时截断并加省略号
     */
    public static String setTextLenth(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    /**
     * 是否为有效的手机号
     */
    public static boolean testPhoneNum(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 播报金额：去掉多余的0，如 12.50 -> "12.5"，3.00 -> "3"
     */
    public static String voiceFormateText(Double amount) {
        if (amount == null) {
            return "0";
        }
        // toPlainString is needed after stripTrailingZeros, because stripping turns 100.00 into
        // 1E+2. Rounding to two places first means 1.005 is read out as "1.01".
        BigDecimal value = new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return value.toPlainString();
    }

    /**
     * 百分比，如 (1, 3, 0) -> "33%"
     */
    public static String accuracy(double num, double total, int scale) {
        if (total == 0) {
            // A zero total gives zero at the requested scale instead of dividing by zero, so scale
            // 1 gives "0.0%".
            return BigDecimal.ZERO.setScale(scale).toPlainString() + "%";
        }
        // Multiplying before dividing means the percentage is rounded only once: (2, 3, 1) gives
        // 200 / 3, which is "66.7%".
        BigDecimal percent = BigDecimal.valueOf(num * 100).divide(BigDecimal.valueOf(total), scale, RoundingMode.HALF_UP);
        return percent.toPlainString() + "%";
    }
}

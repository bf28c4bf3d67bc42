/*
 * Static formatting helpers for numbers and dates. They cover DecimalFormat patterns,
 * fixed-decimal rounding through String.format, and conversion between millisecond timestamps and
 * date strings with SimpleDateFormat. Every call builds a new formatter, so no formatter state is
 * shared between calls.
 */
package com.ralbero.esports_gambling.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MathUtils {


    /**
     * 格式器
     *
     * @param pattern 样式
     */
    public static String getNumberString(double number, String pattern) {
        // For example, the pattern "0.00" formats 3.456 as "3.46" and 5 as "5.00".
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(number);
    }


    /**
     * 时间戳转换为时间
     */

    public static String timestampTotime(long date, String format) {
        // date is milliseconds since the epoch and is rendered in the default time zone and
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(date));
    }

    /**
     * 将时间转换过时间戳
     */

    public static long dateToTimeStamp(String date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            // A string that does not match the format is logged and yields 0, the same value the
            // epoch itself would give.
            return simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 默认格式器
     *
     * @param number 数字
     */
    public static String getNumberString(double number) {
        return getNumberString(number, "0.00");
    }

    /**
     * 自定义小数点精度
     *
     * @param num     数字
     * @param newScale 小数点精度
     * @return 0.0000
     */
    public static String NumberFormat(float num, int newScale) {
        // Uses the default locale, so the decimal separator may be a comma. With newScale 2,
        // 3.14159f becomes "3.14".
        return String.format("%." + newScale + "f", num);
    }

    /**
     * 自定义小数点精度 ， 返回float
     *
     * @param number     数字
     * @param newScale 小数点精度
     * @return 0.0000
     */
    public static float NumberFormatFloat(float number, int newScale) {
        // Locale.ROOT forces a dot separator so parseFloat can read the string back. For example,
        // 1.23456f at scale 2 gives "1.23", which becomes the float nearest to 1.23.
        String s = String.format(Locale.ROOT, "%." + newScale + "f", number);
        return Float.parseFloat(s);
    }

    /**
     * 自定义小数点精度
     *
     * @param num     数字
     * @param newScale 小数点精度
     * @return 0.0000
     */
    public static String NumberFormat(double num, int newScale) {
        return String.format("%." + newScale + "f", num);
    }

    /**
     * 自定义小数点精度
     *
     * @param number     数字
     * @param newScale 小数点精度
     * @return 0.0000
     */
    public static double NumberFormatDouble(double number, int newScale) {
        String s = String.format(Locale.ROOT, "%." + newScale + "f", number);
        return Double.parseDouble(s);
    }

}

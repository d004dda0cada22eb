/*
 * Turns a playback time given in milliseconds into "mm:ss" text, padding both minutes and seconds
 * to at least two digits.
 */
package com.example.jiulnghu.utils;

/**
 * 格式化播放时间
 */

public class FormatTimeUtil {

    public static String formatLongToTimeStr(int l) {
        int minute = 0;
        int second = 0;
        // Whole seconds first, then split: 125000 ms gives 125 s, so minute 2 and second 5, giving
        // "02:05". Minutes are not capped, so 6000000 ms gives "100:00".
        second = l / 1000;
        minute = second / 60;
        second = second % 60;
        String strtime = "";
        if (String.valueOf(minute).length() >= 2) {
            strtime = minute + ":";
        } else {
            strtime = "0" + minute + ":";
        }
        if (String.valueOf(second).length() == 2) {
            strtime = strtime + second + "";
        } else {
            strtime = strtime + "0" + second;
        }
        return strtime;
    }
}

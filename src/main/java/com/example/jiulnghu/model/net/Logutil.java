/*
 * Thin wrapper over the Logger library. init registers the Android log adapter, and each level
 * method drops null or empty messages before passing them to the matching Logger level.
 */
package com.example.jiulnghu.model.net;

import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class Logutil {
    /**
     * Call this before any logging, so Logger has an adapter to print through.
     */
    public static void init() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static void d(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.d(msg);
    }

    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.e(msg);
    }

    public static void i(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.i(msg);
    }

    public static void v(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.v(msg);
    }

    public static void w(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.w(msg);
    }

    public static void json(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.json(msg);
    }
}

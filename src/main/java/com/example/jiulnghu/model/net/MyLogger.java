/*
 * Feeds OkHttp's logging interceptor into Logutil. Lines starting with { or [ go to the JSON
 * printer, other non-empty lines go to verbose, and empty ones are dropped.
 */
package com.example.jiulnghu.model.net;

import android.text.TextUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class MyLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.startsWith("{") || message.startsWith("[")) {
                Logutil.json(message);
            } else {
                Logutil.v(message);
            }
        }

    }
}

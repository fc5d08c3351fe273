/*
 * logMessage passes a message with the app's log tag to logPair, whose check on tag and message
 * has an empty body; checkEmpty only evaluates isEmpty.
 */
package com.talrenex.recover.util;

import android.text.TextUtils;

/**
 * 日志类
 */
public class Logger {

    public static void checkEmpty(String message) {
        TextUtils.isEmpty(message);
    }

    public static void logMessage(String message) {
        logPair(AppConstants.logTag,message);
    }

    public static void logPair(String tag, String message) {
        if (!TextUtils.isEmpty(tag) && TextUtils.isEmpty(message)) {
        }
    }
}

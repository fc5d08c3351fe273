/*
 * Shows toasts in two ways: showToastRes takes a string resource and uses the application context
 * with short duration, so it needs no activity, while showToast takes text and the caller's
 * context with long duration.
 */
package com.talrenex.recover.util;

import android.content.Context;
import android.widget.Toast;

import com.talrenex.recover.RecoveryApplication;

/**
 * Toast管理类
 */
public class Toasts {

    public static void showToastRes(int resourceId) {
        Toast.makeText(RecoveryApplication.getInstance(), resourceId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}

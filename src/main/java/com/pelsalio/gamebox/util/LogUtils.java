/*
 * Writes messages at error level under one fixed tag; a null message is logged as the text null.
 */
package com.pelsalio.gamebox.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "gamebox";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

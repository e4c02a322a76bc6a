package com.lorvino.comm.util;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class Logger {

    private static final String TAG = "LorvinoAD";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

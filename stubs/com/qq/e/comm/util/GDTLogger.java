// Stand-in for the ad SDK's logger: warnings and reports go to android.util.Log with tag "gdt". Not the real SDK.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    private static final String TAG = "gdt";

    public static void w(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void report(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}

// Stand-in for the ad SDK's plug-in utilities: its log, to android.util.Log with tag "gdt_plugin". Not the real SDK.
package com.qq.e.comm.plugin.util;

import android.util.Log;

public class PluginLog {
    public static final String TAG = "gdt_plugin";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}

// Stand-in for the ad SDK's download plug-in: start and completion reports, written to the log only. Not the real SDK.
package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.util.PluginLog;

public class DownloadReporter {

    public static void reportStart(DownloadInfo info) {
        PluginLog.log("start " + info.getPackageName());
    }

    public static void reportComplete(DownloadInfo info) {
        PluginLog.log("complete " + info.getPackageName());
    }
}

// Stand-in for the ad SDK's download plug-in: what follows a finished download, written to the log. Not the real SDK.
package com.qq.e.comm.plugin.download.handler;

import android.content.Context;
import android.content.Intent;

import com.qq.e.comm.plugin.download.DownloadInfo;
import com.qq.e.comm.plugin.util.PluginLog;

import java.io.File;

public class DownloadFinishHandler {
    private final Intent intent;
    private final DownloadInfo info;
    private final Context context;
    private final File file;

    public DownloadFinishHandler(Intent intent, DownloadInfo info, Context context, File file) {
        this.intent = intent;
        this.info = info;
        this.context = context;
        this.file = file;
    }

    void onFinished() {
        PluginLog.log("finished " + info.getPackageName() + " into " + file);
    }
}

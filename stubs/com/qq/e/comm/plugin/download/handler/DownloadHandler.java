// Stand-in for the ad SDK's download plug-in: its download notifications, written to the log. Not the real SDK.
package com.qq.e.comm.plugin.download.handler;

import android.content.Context;
import android.graphics.Bitmap;

import com.qq.e.comm.plugin.download.DownloadInfo;
import com.qq.e.comm.plugin.util.PluginLog;

import java.util.concurrent.Future;

public class DownloadHandler {
    private final Context context;
    private final DownloadInfo info;
    private DownloadFinishHandler finishHandler;
    private Future<Bitmap> iconFuture;

    public DownloadHandler(Context context, DownloadInfo info) {
        this.context = context;
        this.info = info;
    }

    public void setFinishHandler(DownloadFinishHandler finishHandler) {
        this.finishHandler = finishHandler;
    }

    public void setIconFuture(Future<Bitmap> iconFuture) {
        this.iconFuture = iconFuture;
    }

    public void onStarted() {
        PluginLog.log("started " + info.getPackageName());
    }

    public void onProgress(long current, long total) {
        PluginLog.log("progress " + info.getPackageName() + " " + current + "/" + total);
    }

    public void onPaused(int reason) {
        PluginLog.log("paused " + info.getPackageName() + " reason " + reason);
    }

    public void onFailed(int reason) {
        PluginLog.log("failed " + info.getPackageName() + " reason " + reason);
    }

    public void onCompleted() {
        PluginLog.log("completed " + info.getPackageName());
        finishHandler.onFinished();
    }
}

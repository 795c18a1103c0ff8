// Stand-in for the ad SDK's download plug-in: one app download (package, url, status, progress). Not the real SDK.
package com.qq.e.comm.plugin.download;

import android.graphics.Bitmap;

public class DownloadInfo {
    private final String packageName;
    private final String placementId;
    private final String url;
    private final int source;
    private final String iconUrl;
    private final boolean recovered;
    private final boolean delayDownload;
    private int status;
    private long taskStamp;
    private int progress;
    private String failReason;
    private Bitmap icon;

    public DownloadInfo(String packageName, String placementId, String url, int source, String iconUrl,
                        boolean recovered, boolean delayDownload) {
        this.packageName = packageName;
        this.placementId = placementId;
        this.url = url;
        this.source = source;
        this.iconUrl = iconUrl;
        this.recovered = recovered;
        this.delayDownload = delayDownload;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUrl() {
        return url;
    }

    public int getSource() {
        return source;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isRecovered() {
        return recovered;
    }

    public boolean isDelayDownload() {
        return delayDownload;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTaskStamp() {
        return taskStamp;
    }

    public void setTaskStamp(long taskStamp) {
        this.taskStamp = taskStamp;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}

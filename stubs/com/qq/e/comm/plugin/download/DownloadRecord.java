// Stand-in for the ad SDK's download plug-in: a stored task row. Not the real SDK.
package com.qq.e.comm.plugin.download;

public class DownloadRecord {
    private final long taskStamp;
    private final int status;

    DownloadRecord(long taskStamp, int status) {
        this.taskStamp = taskStamp;
        this.status = status;
    }

    public long getTaskStamp() {
        return taskStamp;
    }

    public int getStatus() {
        return status;
    }
}

// Stand-in for the ad SDK's download plug-in: each package's status and progress, in memory. Not the real SDK.
package com.qq.e.comm.plugin.download;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadStats {
    private static final DownloadStats instance = new DownloadStats();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final Map<String, long[]> progresses = new ConcurrentHashMap<>();

    public static DownloadStats getInstance() {
        return instance;
    }

    /** The status set in this process, else the one stored in the package's task row, else 0. */
    public int getStatus(Context context, String packageName) {
        Integer status = statuses.get(packageName);
        if (status != null) {
            return status;
        }
        DownloadRecord record = DownloadDbManager.getInstance(context).queryTask(packageName);
        return record == null ? 0 : record.getStatus();
    }

    public void setStatus(String packageName, int status) {
        statuses.put(packageName, status);
    }

    public void setProgress(String packageName, int percent, long total) {
        progresses.put(packageName, new long[]{percent, total});
    }
}

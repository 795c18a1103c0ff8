// Stand-in for the ad SDK's download plug-in: the task table, a plain store in memory keyed by package. Not the real SDK.
package com.qq.e.comm.plugin.download;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadDbManager {
    private static final DownloadDbManager instance = new DownloadDbManager();
    private final Map<String, DownloadRecord> rows = new ConcurrentHashMap<>();

    public static DownloadDbManager getInstance(Context context) {
        return instance;
    }

    public DownloadRecord queryTask(String packageName) {
        return rows.get(packageName);
    }

    public void insertTask(DownloadInfo info) {
        rows.put(info.getPackageName(), new DownloadRecord(info.getTaskStamp(), info.getStatus()));
    }

    /** A delayed task is stored like any other; it runs later as a recovered task. */
    public void insertDelayTask(DownloadInfo info) {
        insertTask(info);
    }

    /** As an SQL UPDATE: changes an existing row only. */
    public void updateTask(DownloadInfo info) {
        if (rows.containsKey(info.getPackageName())) {
            insertTask(info);
        }
    }

    public void removeTask(DownloadInfo info) {
        rows.remove(info.getPackageName());
    }
}

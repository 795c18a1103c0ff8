// Stand-in for the ad SDK's download plug-in: reads download statuses. Not the real SDK.
package com.qq.e.comm.plugin.download;

/** Statuses: 4 downloading, 8 done, 16 failed, 32 paused, 64 canceled (deleted), 128 its index deleted. */
public class DownloadStatusUtil {

    public static boolean isPaused(int status) {
        return status == 32;
    }

    public static boolean isDeleted(int status) {
        return status == 64;
    }

    public static boolean isIndexDeleted(int status) {
        return status == 128;
    }
}

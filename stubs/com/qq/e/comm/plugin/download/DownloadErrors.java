// Stand-in for the ad SDK's download plug-in: reads the error bits a download collects. Not the real SDK.
package com.qq.e.comm.plugin.download;

/**
 * Bits: NETWORK (set by DownloadJob when the transfer fails), 8 a bad file, 0x40 deleted and 0x80 index-deleted
 * (canceled), 0x100 paused, 0x400 no storage and 0x800 a folder that cannot be made.
 */
public class DownloadErrors {
    public static final int NETWORK = 0x2;
    public static final int REASON_UNKNOWN = 0;
    public static final int REASON_NETWORK = 1;
    public static final int REASON_STORAGE = 2;
    public static final int REASON_BAD_FILE = 3;
    public static final int REASON_PAUSED = 4;
    public static final int REASON_CANCELED = 5;

    public static boolean isCanceled(int code) {
        return (code & (0x40 | 0x80)) != 0;
    }

    public static boolean isPaused(int code) {
        return (code & 0x100) != 0;
    }

    public static boolean isNetworkError(int code) {
        return (code & NETWORK) != 0;
    }

    /** A network failure may be resumed later; other failures may not. */
    public static boolean isResumable(int code) {
        return isNetworkError(code);
    }

    public static int toReason(int code) {
        if (isCanceled(code)) {
            return REASON_CANCELED;
        }
        if (isPaused(code)) {
            return REASON_PAUSED;
        }
        if ((code & (0x400 | 0x800)) != 0) {
            return REASON_STORAGE;
        }
        if ((code & 8) != 0) {
            return REASON_BAD_FILE;
        }
        return isNetworkError(code) ? REASON_NETWORK : REASON_UNKNOWN;
    }
}

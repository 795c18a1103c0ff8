// Stand-in for the ad SDK's download plug-in: the outcomes of a download task. Not the real SDK.
package com.qq.e.comm.plugin.download;

public enum DownloadResult {
    SUCC, FAIL, CANCEL, FAIL_BY_DELAY_DOWNLOAD, FAIL_BY_NET
}

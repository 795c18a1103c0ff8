// Stand-in for the ad SDK's download plug-in: decides what becomes of a task recovered from the store. Not the real SDK.
package com.qq.e.comm.plugin.download.recover;

import com.qq.e.comm.plugin.download.DownloadInfo;

public interface RecoverTaskStrategy {
    boolean shouldDiscard(DownloadInfo info);

    boolean shouldRecover(DownloadInfo info);
}

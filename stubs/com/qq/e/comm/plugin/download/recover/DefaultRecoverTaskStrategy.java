// Stand-in for the ad SDK's download plug-in: drops deleted tasks and leaves paused ones paused. Not the real SDK.
package com.qq.e.comm.plugin.download.recover;

import com.qq.e.comm.plugin.download.DownloadInfo;
import com.qq.e.comm.plugin.download.DownloadStatusUtil;

public class DefaultRecoverTaskStrategy implements RecoverTaskStrategy {

    @Override
    public boolean shouldDiscard(DownloadInfo info) {
        return DownloadStatusUtil.isDeleted(info.getStatus()) || DownloadStatusUtil.isIndexDeleted(info.getStatus());
    }

    @Override
    public boolean shouldRecover(DownloadInfo info) {
        return !DownloadStatusUtil.isPaused(info.getStatus());
    }
}

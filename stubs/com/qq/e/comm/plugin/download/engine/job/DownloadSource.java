// Stand-in for the ad SDK's download engine: where the download was asked from. Not the real SDK.
package com.qq.e.comm.plugin.download.engine.job;

public class DownloadSource {
    final int source;

    public DownloadSource(int source) {
        this.source = source;
    }
}

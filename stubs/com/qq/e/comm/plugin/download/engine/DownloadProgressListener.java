// Stand-in for the ad SDK's download engine: told the bytes written so far. Not the real SDK.
package com.qq.e.comm.plugin.download.engine;

public interface DownloadProgressListener {
    void onProgress(long current, long total);
}

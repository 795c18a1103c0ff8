// Stand-in for the ad SDK's download engine: what to fetch and where to write it. Not the real SDK.
package com.qq.e.comm.plugin.download.engine.request;

import java.io.File;

public class DownloadRequest {
    public final String url;
    public final File file;
    public final long stamp;
    public final String packageName;

    public DownloadRequest(String url, File file, long stamp, String packageName) {
        this.url = url;
        this.file = file;
        this.stamp = stamp;
        this.packageName = packageName;
    }
}

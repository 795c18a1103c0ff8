/*
 * Makes the package-private FileVerifier.tryOpenLanding callable from outside its package.
 */
package com.qq.e.comm.plugin.download.ui;

import android.content.Context;

import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadItem;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadRequest;

/** Lets DownloadPluginExample reach the package-private FileVerifier.tryOpenLanding, as the SDK does. */
public final class LandingOpener {

    public static boolean open(Context context, DownloadRequest request, DownloadItem item) {
        // The request is passed both as the first argument and as the request argument, with a
        // DownloadListener that overrides nothing.
        return FileVerifier.tryOpenLanding(request, context, request, item, new DownloadTask.DownloadListener() {
        });
    }
}

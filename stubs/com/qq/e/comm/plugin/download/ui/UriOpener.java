// Stand-in for the ad SDK's click handling: opens a uri (e.g. an app's deep link) with ACTION_VIEW. Not the real SDK.
package com.qq.e.comm.plugin.download.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadListener;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadRequest;

public class UriOpener {

    public static void open(Context context, String uri, DownloadRequest request, DownloadListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

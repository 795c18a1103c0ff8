/*
 * Wraps ClickDialogHelper.fetchJson as a Callable so the request can run on an executor and its
 * JSONObject can be read through a Future. Anything fetchJson throws is then reported by
 * Future.get as an ExecutionException.
 */
package com.qq.e.comm.plugin.download.ui;

import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadItem;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadListener;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadRequest;

import java.util.concurrent.Callable;

import org.json.JSONObject;

final class RequestJsonCallable implements Callable<JSONObject> {
    final DownloadRequest downloadReq;
    final DownloadItem param;
    final DownloadListener listener;

    RequestJsonCallable(DownloadRequest downloadReq, DownloadItem param,
            DownloadListener listener) {
        this.downloadReq = downloadReq;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public JSONObject call() throws Exception {
        return ClickDialogHelper.fetchJson(downloadReq, param, listener);
    }
}

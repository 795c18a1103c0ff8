// Stand-in for the ad SDK's download engine: copies the request's URL into its file with HttpURLConnection. Not the real SDK.
package com.qq.e.comm.plugin.download.engine.job;

import com.qq.e.comm.plugin.download.DownloadErrors;
import com.qq.e.comm.plugin.download.engine.DownloadProgress;
import com.qq.e.comm.plugin.download.engine.DownloadProgressListener;
import com.qq.e.comm.plugin.download.engine.request.DownloadRequest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadJob implements DownloadProgress {
    private static final int TIMEOUT = 15000;
    private final DownloadRequest request;
    private final DownloadSource source;
    private DownloadProgressListener listener;
    private int errorCode;
    private String errorMessage;
    private int httpCode;
    private long current;
    private long total;
    private long startTime;
    private long endTime;

    public DownloadJob(DownloadRequest request, DownloadSource source) {
        this.request = request;
        this.source = source;
    }

    public void setProgressListener(DownloadProgressListener listener) {
        this.listener = listener;
    }

    /** Downloads the whole file; a failed transfer sets DownloadErrors.NETWORK. */
    public void start() {
        startTime = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            httpCode = connection.getResponseCode();
            if (httpCode / 100 != 2) {
                throw new IOException("HTTP " + httpCode);
            }
            total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(request.file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (listener != null && total > 0) {
                        listener.onProgress(current, total);
                    }
                }
            }
        } catch (IOException e) {
            errorCode |= DownloadErrors.NETWORK;
            errorMessage = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            endTime = System.currentTimeMillis();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public long getTimeCosts() {
        return endTime - startTime;
    }

    @Override
    public JSONArray getTimestamps() {
        return new JSONArray().put(startTime).put(endTime);
    }

    @Override
    public JSONObject getDownloadDetail() {
        try {
            return new JSONObject().put("src", source.source).put("code", httpCode).put("bytes", current)
                    .put("total", total);
        } catch (JSONException e) {
            return null;
        }
    }
}

// Stand-in for the ad SDK's click download task: the click CGI request and its types. Not the real SDK.
package com.qq.e.comm.plugin.download.ui;

import android.net.Uri;
import android.util.Pair;

import com.qq.e.comm.plugin.download.AdSession;
import com.qq.e.comm.plugin.util.PluginLog;
import com.qq.e.comm.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask {

    public static class DownloadItem {
        public final boolean needConfirm;
        public final String clickId;
        public final String clickUrl;
        public final String extraParams;

        public DownloadItem(boolean needConfirm, String clickId, String clickUrl, String extraParams) {
            this.needConfirm = needConfirm;
            this.clickId = clickId;
            this.clickUrl = clickUrl;
            this.extraParams = extraParams;
        }
    }

    public interface DownloadListener {
    }

    public static class DownloadRequest {
        public final AdSession.AdContext ad;
        public final String aid;

        public DownloadRequest(AdSession.AdContext ad, String aid) {
            this.ad = ad;
            this.aid = aid;
        }
    }

    /** The click URL (or host when given) with aid, clickid and the extra query; null without a base. */
    public static String buildCgiUrl(String host, String aid, String clickId, String clickUrl, String extraParams) {
        String base = host != null ? host : clickUrl;
        if (StringUtil.isEmpty(base)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(base).buildUpon().appendQueryParameter("aid", aid)
                .appendQueryParameter("clickid", clickId);
        String url = builder.build().toString();
        return StringUtil.isEmpty(extraParams) ? url : url + "&" + extraParams;
    }

    /** GETs the URL within the timeout: (HTTP status, JSON body or null), or null when the request fails. */
    public static Pair<Integer, JSONObject> requestCgi(String url, long timeout, DownloadRequest request,
                                                       DownloadListener listener, DownloadItem param) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout((int) timeout);
            connection.setReadTimeout((int) timeout);
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            JSONObject json;
            try {
                json = new JSONObject(body.toString("UTF-8"));
            } catch (JSONException e) {
                json = null;
            }
            return Pair.create(status, json);
        } catch (IOException e) {
            PluginLog.log("cgi failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void onDialogShown(Object target) {
        PluginLog.log("dialog shown for " + target);
    }

    public static void onDialogDismissed(Object target) {
        PluginLog.log("dialog dismissed for " + target);
    }
}

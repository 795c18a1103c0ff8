/*
 * Handles an ad click by sending a request to a CGI URL built from the click id, click URL and
 * extra params, and for two entry points also opening an app URI, a deep link or the landing page.
 * All three entry points share one guard chain: non-null arguments, a non-null AdInfo and a
 * non-empty CGI URL. Each returns false as soon as a guard fails, and true once the request has
 * been made.
 */
package com.qq.e.comm.plugin.download.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadItem;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadListener;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadRequest;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.util.PluginLog;
import com.qq.e.comm.util.StringUtil;

import org.json.JSONObject;

public class FileVerifier {

  public static <T> boolean tryDownload(T task, DownloadRequest request, DownloadItem param, DownloadListener listener) {
    if (task == null || request == null || param ==null || listener == null) {
      return false;
    }
    // request.ad itself is not checked, so a request without an ad throws NullPointerException
    // here; only a null AdInfo returns false.
    AdInfo ad = request.ad.getAdInfo();
    if (ad == null) {
      return false;
    }
    if(StringUtil.isEmpty(ad.getClickLink())){
      return false;
    }
    String cgiUrl = DownloadTask.buildCgiUrl(null, request.aid, param.clickId, param.clickUrl, param.extraParams);
    if(StringUtil.isEmpty(cgiUrl)){
      return false;
    }
    // The reply from requestCgi is not inspected; true means the request was made, not that it
    // succeeded.
    DownloadTask.requestCgi(cgiUrl, 4000L, request, listener, param);
    return true;
  }

  public static <T> boolean tryOpenOrDownload(T task, final Context context, final
  DownloadRequest request, final DownloadItem param, final DownloadListener listener) {
    if (task == null || request == null || param ==null || listener == null) {
      return false;
    }
    AdInfo ad = request.ad.getAdInfo();
    if (ad == null) {
      return false;
    }
    String uri = ad.getLaunchUri();
    if(StringUtil.isEmpty(uri)){
      return false;
    }
    String cgiUrl = DownloadTask.buildCgiUrl(null, request.aid, param.clickId, param.clickUrl, param.extraParams);
    if(StringUtil.isEmpty(cgiUrl)){
      return false;
    }
    // The app URI is opened before the CGI request, and neither outcome changes the true result.
    UriOpener.open(context, uri, request, listener);
    DownloadTask.requestCgi(cgiUrl, 4000L, request, listener, param);
    return true;
  }

  static <T> boolean tryOpenLanding(T task, Context context, DownloadRequest request,
                                                          DownloadItem param, DownloadListener listener) {
    if (task == null || request == null || param ==null || listener == null) {
      return false;
    }
    AdInfo ad = request.ad.getAdInfo();
    if (ad == null) {
      return false;
    }
    String cgiUrl = DownloadTask.buildCgiUrl(null, request.aid, param.clickId, param.clickUrl, param.extraParams);
    if (StringUtil.isEmpty(cgiUrl)) {
      return false;
    }
    // 如果result中的intent跳转链接不为空，则唤醒这个intent
    Pair<Integer, JSONObject> pair = DownloadTask.requestCgi(cgiUrl, 4000L, request, listener, param);
    // A missing reply, a non-200 status or an empty body all fall back to the landing page. first
    // is unboxed for the comparison, so a null status throws.
    if (pair == null || pair.first != 200 || pair.second == null) {
      PluginLog.log("");
      openLanding(context, ad);
      return true;
    }
    JSONObject rsp = pair.second;
    String deepLinkUrl = rsp.optString("");
    // optString returns an empty string for an absent key, which also leads to the landing page.
    if (!StringUtil.isEmpty(deepLinkUrl)) {
      PluginLog.log("");
      openUrl(context, deepLinkUrl);
    } else {
      PluginLog.log("");
      openLanding(context, ad);
    }
    return true;
  }

  private static void openUrl(Context context, String deepLinkUrl) {
    Intent intent = new Intent("",
        Uri.parse("" + deepLinkUrl));
    // Android refuses to start an activity from a non-Activity context without this flag. If no
    // app handles the intent, ActivityNotFoundException reaches the caller.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private static void openLanding(Context context, AdInfo ad) {
    String urlStr = ad.getLandingUrl();
    // An empty landing URL opens nothing, yet tryOpenLanding still returns true.
    if (StringUtil.isEmpty(urlStr)) {
      PluginLog.log("");
    } else {
      PluginLog.log("");
      openUrl(context, urlStr);
    }
  }

}

// Stand-in for the ad SDK's download plug-in: its trace reports, written to the log only. Not the real SDK.
package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.util.PluginLog;

import org.json.JSONObject;

public class TraceReporter {
    private final DownloadInfo info;

    public TraceReporter(DownloadInfo info) {
        this.info = info;
    }

    public void reportStatus(JSONObject status) {
        PluginLog.log("status " + status);
    }

    public void reportError(String where, String message) {
        PluginLog.log("error in " + where + " for " + info.getPackageName() + ": " + message);
    }

    public void reportResult(DownloadResult result, int errorCode) {
        PluginLog.log("result " + result + " [" + errorCode + "] for " + info.getPackageName());
    }

    public void reportValidation(boolean valid) {
        PluginLog.log("valid " + valid + " for " + info.getPackageName());
    }
}

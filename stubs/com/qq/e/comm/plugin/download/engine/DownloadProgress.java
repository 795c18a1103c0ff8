// Stand-in for the ad SDK's download engine: what a finished transfer tells about itself. Not the real SDK.
package com.qq.e.comm.plugin.download.engine;

import org.json.JSONArray;
import org.json.JSONObject;

public interface DownloadProgress {
    String getErrorMessage();

    long getTimeCosts();

    JSONArray getTimestamps();

    JSONObject getDownloadDetail();
}

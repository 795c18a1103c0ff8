// Stand-in for the ad SDK's download plug-in: checks a downloaded file (it exists and is not empty). Not the real SDK.
package com.qq.e.comm.plugin.download;

import android.content.Context;

import java.io.File;

public class DownloadValidator {
    private static final DownloadValidator instance = new DownloadValidator();

    public static DownloadValidator getInstance() {
        return instance;
    }

    public boolean validate(Context context, File file, DownloadInfo info) {
        return FileVerifier.verify(file, info.getPackageName(), context);
    }
}

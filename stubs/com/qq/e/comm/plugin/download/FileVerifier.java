// Stand-in for the ad SDK's download plug-in: where a package's file goes and a plain check of it. Not the real SDK.
package com.qq.e.comm.plugin.download;

import android.content.Context;

import java.io.File;

public class FileVerifier {

    /** The file exists and is not empty. */
    public static boolean verify(File file, String packageName, Context context) {
        return file.isFile() && file.length() > 0;
    }

    public static File getTargetFile(File dir, DownloadInfo info) {
        return new File(dir, info.getPackageName() + ".apk");
    }
}

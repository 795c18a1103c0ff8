// Stand-in for the ad SDK's plug-in utilities: the download folder. Not the real SDK.
package com.qq.e.comm.plugin.util;

import java.io.File;

/**
 * The folder comes from the system property "gdt.download.dir", default java.io.tmpdir/gdt_download; the
 * property set to "" means no storage is available (null).
 */
public class StorageUtil {

    public static File getDownloadDir() {
        String dir = System.getProperty("gdt.download.dir",
                new File(System.getProperty("java.io.tmpdir"), "gdt_download").getPath());
        return dir.isEmpty() ? null : new File(dir);
    }
}

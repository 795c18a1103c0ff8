// Stand-in for the ad SDK's download plug-in: loads an app's icon from its URL (null without one). Not the real SDK.
package com.qq.e.comm.plugin.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qq.e.comm.util.StringUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

public class IconLoadTask implements Callable<Bitmap> {
    private final String url;

    public IconLoadTask(String url) {
        this.url = url;
    }

    @Override
    public Bitmap call() throws Exception {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}

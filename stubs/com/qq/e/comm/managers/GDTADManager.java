// Stand-in for the GDT ad SDK (not rebuilt): keeps the app id and the SDK's settings. Not the real SDK.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.managers.setting.SM;

public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();
    private final SM sm = new SM();
    private Context context;
    private String appId;

    public static GDTADManager getInstance() {
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        return true;
    }

    public SM getSM() {
        return sm;
    }
}

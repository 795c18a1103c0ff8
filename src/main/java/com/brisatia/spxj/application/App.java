/*
 * Initializes process-wide services when the application starts: the X5 web core, Umeng analytics,
 * the Tencent ad SDK and the Pangolin holder. onCreate stores the application instance in a static
 * field that getContext exposes to code without a Context of its own.
 */
package com.brisatia.spxj.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.brisatia.spxj.ad.config.TTAdManagerHolder;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ad.util.Constants;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {

    /**
     * Null until onCreate runs, so getContext returns null if it is called before then.
     */
    private static Context sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // initX5 uses getApplicationContext rather than sInstance, so it can safely run before
        // sInstance is assigned.
        initX5();
        sInstance = this;

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        GlobalSetting.setChannel(Constants.ChannelId);
        // Uses sInstance, so this call must stay after the assignment above.
        GDTADManager.getInstance().initWith(sInstance, AD.TencentAppId);
        // 穿山甲
        TTAdManagerHolder.init(this);
    }

    private void initX5() {
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean finished) {
                // The result of view initialization is only logged; startup does not wait for it
                // or branch on it.
                Log.d("app", " onViewInitFinished is " + finished);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    public static Context getContext() {
        return sInstance;
    }

}

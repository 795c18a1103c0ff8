/*
 * Collects static constants for content categories, ad network codes, slot IDs, placement tags and
 * storage paths. Several names repeat those in AD but carry different values, so callers must pick
 * the class deliberately. AD_SHOW_TYPE selects the active network and SDPATH is resolved once when
 * the class loads.
 */
package com.brisatia.spxj.ad.util;

import android.os.Environment;

public class Constants {
    /**
     * Category codes run contiguously from 0 to 5.
     */
    public static final int TYPE_DONGWU = 0;

    public static final int TYPE_KATONG = 1;

    public static final int TYPE_SHUIGUO = 2;

    public static final int TYPE_SHUCAI = 3;

    public static final int TYPE_SHENGXIAO = 4;

    public static final int TYPE_TIAOZHAN = 5;
    public static final String PANGOLIN_APPID = "YOUR_PANGOLIN_APP_ID";
    public static final String Tencent_REWARD_VIDEO_ID = "YOUR_TENCENT_REWARD_VIDEO_ID";
    public static final String Tencent_INFO_FLOW_ID = "YOUR_TENCENT_INFO_FLOW_ID";
    public static final String Tencent_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";
    public static final String Tencent_Banner_ID = "YOUR_TENCENT_BANNER_ID";
    public static final String Tencent_SCREEN_ID = "";
    public static final String Tencent_INFO_FLOW_LEFT_ID = "";
    /**
     * These tags differ in case from AD's tags (for example "Banner" here versus "BANNER" in AD),
     * so values from the two classes do not match each other.
     */
    public static final String Banner = "Banner";
    public static final String Info = "Info";
    public static final String Coopen = "Coopen";
    public static final String Screen = "ScreenHelper";

    public static final String VIDEO = "Video";

    public static final String InfoLeft = "InfoLeft";
    /**
     * App passes this value, not AD.ChannelId (12), to GlobalSetting.setChannel.
     */
    public static final int ChannelId = 999;
    public static int Wallpaper = 9;

    public static int BackDrop = 12;
    public static int Head = 12;

    public static int H = 5;
    public static int W = 4;
    public static int B = 4;

    public static String IS_FIRST_START = "IS_FIRST_START";
    public static boolean isFirstStart = true;

    /**
     * Network codes that mirror AD.Tencent (2) and AD.JRTT (1).
     */
    public static int TENCENT = 2;
    public static int PANGOLIN = 1;

    public static String PANGOLIN_VIDEO_ID = "YOUR_PANGOLIN_VIDEO_ID";
    public static String PANGOLIN_INFO_FLOW_ID = "YOUR_PANGOLIN_INFO_FLOW_ID";
    public static String PANGOLIN_COOPEN_ID = "YOUR_PANGOLIN_COOPEN_ID";
    public static String PANGOLIN_BANNER_ID = "YOUR_PANGOLIN_BANNER_ID";
    public static String PANGOLIN_SCREEN_ID = "";
    public static String PANGOLIN_INFO_FLOW_LEFT_ID = "";

    /**
     * Copies PANGOLIN's value when the class initializes; a later reassignment of PANGOLIN does
     * not change AD_SHOW_TYPE.
     */
    public static int AD_SHOW_TYPE = PANGOLIN;
    public final static String Url_User_XieYi = "https://docs.example/doc/user-agreement";
    public final static String Url_YinSi = "https://docs.example/doc/privacy";
    public static final String ROOTPATH = "sketch";

    //          请在每次更新发版的时候 更新此版本号
    public static String YMD = "21/05/2020";
    /**
     * Evaluated once when the class is initialized; the trailing "/" lets callers append a
     * relative path directly.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory()+"/";

    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";
}

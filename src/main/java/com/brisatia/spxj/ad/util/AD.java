/*
 * Holds static ad configuration in one place: network codes, per-placement slot identifiers,
 * placement tags and a shared ad-matrix list, plus small helpers for date strings,
 * SharedPreferences-backed integer values and screen metrics. Everything is static, so the mutable
 * fields (isShow, AdMatrixList, the non-final slot IDs) act as process-wide state that any caller
 * can read or reassign. The date helpers each query Calendar independently, and getCurrentDate
 * joins their results.
 */
package com.brisatia.spxj.ad.util;

import android.content.Context;

import com.brisatia.spxj.ad.matrix.MadsListEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AD {

    //广点通
    public static final int Tencent = 2;
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";
    public static final String Tencent_REWARD_VIDEO_ID = "YOUR_TENCENT_REWARD_VIDEO_ID";
    public static final String Tencent_SCREEN_ID = "YOUR_TENCENT_SCREEN_ID";
    public static final String Tencent_Banner_ID = "YOUR_TENCENT_BANNER_ID";
    public static final String Tencent_INFO_FLOW_ID = "YOUR_TENCENT_INFO_FLOW_ID";
    public static final String Tencent_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";
    public static final String Tencent_INFO_FLOW_LEFT_ID = "YOUR_TENCENT_INFO_FLOW_LEFT_ID";
    /**
     * Unlike the final IDs above, this and the other non-final slot IDs can be reassigned at
     * runtime, so readers see whatever value was last stored.
     */
    public static String Tencent_BANNER_GAME_ID = "YOUR_TENCENT_BANNER_GAME_ID";
    public static String Tencent_SCREEN_GAME_ID = "YOUR_TENCENT_SCREEN_GAME_ID";
    public static String Tencent_VIDEO_GAME_ID = "YOUR_TENCENT_VIDEO_GAME_ID";

    //穿山甲
    public static final int JRTT = 1;
    public static final String JRTT_APPID = "YOUR_JRTT_APP_ID";
    public static String JRTT_VIDEO_ID = "YOUR_JRTT_VIDEO_ID";
    public static final String JRTT_SCREEN_GAME_ID_11 = "YOUR_JRTT_SCREEN_GAME_ID";
    public static final String JRTT_SCREEN_GAME_ID_23 = "";
    public static String JRTT_BANNER_ID = "YOUR_JRTT_BANNER_ID";

    public final static String JRTT_BANNER_GAME_ID = "";

    public static String JRTT_INFO_FLOW_ID = "YOUR_JRTT_INFO_FLOW_ID";
    public final static String JRTT_INFO_GAME_ID = "YOUR_JRTT_INFO_GAME_ID";

    public static String JRTT_LEFT_INFO_FLOW_ID = "YOUR_JRTT_LEFT_INFO_FLOW_ID";

    public static String JRTT_COOPEN_ID = "YOUR_JRTT_COOPEN_ID";

    public final static String JRTT_VIDEO_GAME_ID = "YOUR_JRTT_VIDEO_GAME_ID";
    public final static String JRTT_FULL_VIDEO_GAME_ID = "YOUR_JRTT_FULL_VIDEO_GAME_ID";

    /**
     * Backing flag for isShowGoldLayout; starts false until something assigns it.
     */
    public static boolean isShow = false;

    public final static String GAME_HOST_ID = "https://game-svc.example";
    public final static String GAME_SDK_ID = "YOUR_GAME_SDK_ID";

    public static final String Url_User_XieYi = "https://docs.example/doc/user-agreement";
    public static final String Url_YinSi = "https://docs.example/doc/privacy";
    //请在每次更新发版的时候 更新此版本号
    public static String YMD = "18/09/2020";
    /**
     * Placement tag strings; note that BANNER ("BANNER") and Banner ("Banners") are different
     * values, so they are not interchangeable as keys.
     */
    public static final String VIDEO = "VIDEO";
    public static final String BANNER = "BANNER";
    public static final String INFO = "INFO";
    public static final String Coopen = "COOPEN";

    public static final String InfoLeft = "InfoLeft";

    public static final String Banner = "Banners";

    public static final String Url_AD = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";

    public static final int ChannelId = 12;

    /**
     * Shared, initially empty list of matrix entries; all callers see the same instance.
     */
    public static List<MadsListEntity.DataBean> AdMatrixList = new ArrayList<>();

    public static String IS_FIRST_START = "IS_FIRST_START";

    public static String devceid_id = "";

    /**
     * Sort values per placement; video, banner, info and left-info all use 3, while coopen uses 2.
     */
    public static final int AD_VIDEO_SORT = 3;
    public static final int AD_BANNER_SORT = 3;
    public static final int AD_INFO_SORT = 3;
    public static final int AD_INFO_LEFT_SORT = 3;
    public static final int AD_COOPEN_SORT = 2;
    /**
     * 获得当前年
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获得当前月
     */
    public static String getMonth() {
        // Calendar.MONTH is zero-based, so 1 is added: the first month yields 0 + 1 = 1, which is
        // then padded to "01".
        int m = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String month = String.valueOf(m);
        // Pads single-digit values so the month is always two characters.
        if (month.length() == 1) {
            month = "0" + month;
        }
        return month;
    }

    /**
     * 获得当前日
     */
    public static String getDay() {
        // DAY_OF_MONTH is already 1-based, so no offset is applied; the 5th becomes "5" and is
        // padded to "05".
        int d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String day = String.valueOf(d);

        if (day.length() == 1) {
            day = "0" + day;
        }

        return day;
    }

    /**
     * Builds a year-month-day string with a dash between the parts. Each part comes from a
     * separate Calendar.getInstance call, so a call made exactly at a day or month boundary can
     * mix parts from two instants.
     */
    public static String getCurrentDate() {
        int y = getYear();
        String m = getMonth();
        String d = getDay();
        return y + "-" + m + "-" + d;
    }

    /**
     * 获得sp里存储的内容值，默认为1
     */
    public static int getShareValue(String s) {
        // Reads an int from the SharedPreUtils singleton, returning 1 when the key has never been
        // stored.
        return SharedPreUtils.getInstance().getInt(s, 1);
    }

    /**
     * Writes the value under the same key that getShareValue reads.
     */
    public static void setShareValue(String s, int value) {
        SharedPreUtils.getInstance().putInt(s, value);
    }

    public static boolean isShowGoldLayout() {
        return isShow;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by the display density and adds 0.5 before the int cast, which rounds positive
        // results to the nearest dp: 301 px at density 2.0 gives 150.5 + 0.5 = 151. Because the
        // cast truncates toward zero, negative inputs do not round the same way.
        return (int) (pxValue / scale + 0.5f);
    }

}

/*
 * Holds the base request parameters and the endpoint used to fetch the ad config list.
 */
package com.brisatia.spxj.ad.matrix;

import com.brisatia.spxj.application.App;

/**
 * <pre>
 *     desc   : 接口
 * </pre>
 */
public class Urls {

    // 必传基础参数
    public static String APPID = "YOUR_APP_ID";
    /**
     * These values are read from the device once, when Urls is first loaded, so App.getContext()
     * must already return a context by then.
     */
    public static String imei = Utils.getSystemImei(App.getContext());
    public static String imsi = Utils.getSystemImsi(App.getContext());
    public static String brand = Utils.getDeviceBrand();
    public static String model = Utils.getSystemModel();

    // 主机域名地址
    public static final String BASE_URL = "https://api.ads-backend.example";

    // 广告平台广告配置列表
    public static final String MADS_LIST = BASE_URL + "/run/api/v1/mads/list";
}

package com.brisatia.spxj.ad.matrix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device fields and the request token sent to the ad-matrix server.
 */
public class Utils {

    /**
     * The phone's IMEI, or "" when the phone refuses it (Android 10+ without privileged permission).
     */
    public static String getSystemImei(Context context) {
        try {
            // Any exception, such as a missing permission, ends in the catch and gives "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The SIM's IMSI, or "" when the phone refuses it.
     */
    public static String getSystemImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Lowercase hex MD5 of the UTF-8 text.
     */
    public static String makeMD5(String content) {
        try {
            // The text is hashed as UTF-8 bytes, so the same string always gives the same token.
            // For example, "abc" gives 900150983cd24fb0d6963f7d28e17f72.
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero, so the byte 0x0a becomes "0a" and the 16-byte
                // digest always yields 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform. If it were absent, the token would
            // be "".
            return "";
        }
    }

    /**
     * The installed version code, 0 when the package is not found.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Hardware address of wlan0 as aa:bb:cc:dd:ee:ff, or "" when there is none.
     */
    public static String getMacFromHardware(Context context) {
        try {
            // Only wlan0 is read. A device without that interface, or one that withholds its
            // address, gives "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // A colon goes before every byte except the first, so six bytes give 17
                // characters.
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    /**
     * The four values are joined with no separator in this order. "ab"+"c" and "a"+"bc" therefore
     * give the same token.
     */
    public static String getToken(String appid, String rtype, String version, String uuid) {
        return makeMD5(appid + rtype + version + uuid);
    }
}

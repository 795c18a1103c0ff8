/*
 * Sends each message to Android's debug log under the given tag.
 */
package com.brisatia.spxj.uitls;

import android.util.Log;

public class Logger {

    public static void outPut(String tag, String msg) {
        Log.d(tag, msg);
    }
}

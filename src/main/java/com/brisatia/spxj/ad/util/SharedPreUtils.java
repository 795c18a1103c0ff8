/*
 * Keeps one lazily created instance over the private file named config. Every read and write
 * fetches the file again through App.getContext(), so the instance holds no state of its own.
 * Writes use apply, which updates the values in memory at once and saves them in the background.
 */
package com.brisatia.spxj.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatia.spxj.application.App;

/**
 * Reads and writes the app's preferences file through App.getContext().
 */
public class SharedPreUtils {

    private static final String NAME = "config";
    private static SharedPreUtils instance;

    public static SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    /**
     * Looked up on each call, so App's context must be set before the first read or write.
     */
    private SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}

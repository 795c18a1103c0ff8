// Stand-in for the GDT ad SDK (not rebuilt): the SDK's settings, held in memory. Not the real SDK.
package com.qq.e.comm.managers.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SM {
    private final Map<String, Object> settings = new ConcurrentHashMap<>();

    public int getInteger(String key, int defaultValue) {
        Object value = settings.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void put(String key, Object value) {
        settings.put(key, value);
    }
}

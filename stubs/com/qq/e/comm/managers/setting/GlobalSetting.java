// Stand-in for the GDT ad SDK (not rebuilt): keeps the channel it is told. Not the real SDK.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int channel;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }
}

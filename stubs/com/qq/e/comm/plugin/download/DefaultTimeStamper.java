// Stand-in for the ad SDK's download plug-in: task stamps from the clock. Not the real SDK.
package com.qq.e.comm.plugin.download;

public class DefaultTimeStamper implements TimeStamper {
    private long stamp;

    @Override
    public long newTaskStamp() {
        return stamp = System.currentTimeMillis();
    }

    @Override
    public long currentStamp() {
        return stamp;
    }
}

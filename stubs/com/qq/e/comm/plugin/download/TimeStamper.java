// Stand-in for the ad SDK's download plug-in: gives task stamps. Not the real SDK.
package com.qq.e.comm.plugin.download;

public interface TimeStamper {
    long newTaskStamp();

    long currentStamp();
}

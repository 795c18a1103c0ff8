// Stand-in for the ad SDK's download plug-in: the base of its callbacks. Not the real SDK.
package com.qq.e.comm.plugin.download;

public class Callbacks {

    public interface BaseListener {
    }
}

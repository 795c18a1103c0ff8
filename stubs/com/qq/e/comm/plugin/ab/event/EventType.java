// Stand-in for the ad SDK's tracking: event types. Not the real SDK.
package com.qq.e.comm.plugin.ab.event;

public enum EventType {
    ADOpenOverlay
}

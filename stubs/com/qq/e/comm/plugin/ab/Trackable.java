// Stand-in for the ad SDK's tracking: something that records events. Not the real SDK.
package com.qq.e.comm.plugin.ab;

import com.qq.e.comm.plugin.ab.event.Event;

public interface Trackable {
    void track(Event event);
}

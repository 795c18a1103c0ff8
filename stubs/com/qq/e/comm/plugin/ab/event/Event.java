// Stand-in for the ad SDK's tracking: one event with its data. Not the real SDK.
package com.qq.e.comm.plugin.ab.event;

public class Event {
    public final EventType type;
    public final Object data;

    public Event(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }
}

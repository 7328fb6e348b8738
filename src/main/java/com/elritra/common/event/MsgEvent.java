package com.elritra.common.event;

import java.util.Map;

/**
 * An event for one receiver: activityClass is the Activity or Fragment class that acts on it, map its values.
 * Java, so that callers can use both getActivityClass() and .activityClass.
 */
public class MsgEvent extends MessageEvent {

    private final Class<?> activityClass;
    private final Map<String, ?> map;

    public MsgEvent(Class<?> activityClass, Map<String, ?> map) {
        this.activityClass = activityClass;
        this.map = map;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public Map<String, ?> getMap() {
        return map;
    }
}

// Stand-in for the Brightcove player SDK's EventEmitter (the SDK is not served): delivers emitted events to the listeners of their type.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public int on(String eventType, EventListener listener) {
        List<EventListener> list = listeners.get(eventType);
        if (list == null) listeners.put(eventType, list = new ArrayList<>());
        list.add(listener);
        return listener.hashCode();
    }

    public void emit(String eventType) { emit(eventType, null); }

    public void emit(String eventType, Map<String, Object> properties) {
        List<EventListener> list = listeners.get(eventType);
        if (list == null) return;
        Event event = new Event(eventType, properties);
        for (EventListener listener : new ArrayList<>(list)) listener.processEvent(event);
    }
}

// Stand-in for the Brightcove player SDK's AbstractComponent (the SDK is not served): a component listening on an EventEmitter.
package com.brightcove.player.event;

public abstract class AbstractComponent implements Component {
    protected final EventEmitter eventEmitter;

    public AbstractComponent(EventEmitter eventEmitter, Class<?> type) { this.eventEmitter = eventEmitter; }

    public int addListener(String eventType, EventListener listener) { return eventEmitter.on(eventType, listener); }
}

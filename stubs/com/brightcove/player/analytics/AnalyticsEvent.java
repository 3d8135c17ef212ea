// Stand-in for the Brightcove player SDK's AnalyticsEvent (the SDK is not served): a named analytics event.
package com.brightcove.player.analytics;

public class AnalyticsEvent {
    public final String name;

    public AnalyticsEvent(String name) { this.name = name; }
}

// Stand-in for the Brightcove player SDK's @Emits (the SDK is not served): the events a component emits.
package com.brightcove.player.event;

public @interface Emits {
    String[] events();
}

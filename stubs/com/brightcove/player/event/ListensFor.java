// Stand-in for the Brightcove player SDK's @ListensFor (the SDK is not served): the events a component listens for.
package com.brightcove.player.event;

public @interface ListensFor {
    String[] events();
}

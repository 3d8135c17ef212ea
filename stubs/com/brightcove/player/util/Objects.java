// Stand-in for the Brightcove player SDK's Objects utility (the SDK is not served).
package com.brightcove.player.util;

public final class Objects {
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}

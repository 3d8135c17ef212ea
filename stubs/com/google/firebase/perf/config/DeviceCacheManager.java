// Stand-in for Firebase Performance's device config cache (firebase-perf is not served): keeps values in memory.
package com.google.firebase.perf.config;

import java.util.HashMap;
import java.util.Map;

public class DeviceCacheManager {
    private final Map<String, Long> values = new HashMap<>();

    /** Stores a long value under the key. */
    public boolean setValue(String key, long value) {
        if (key == null) return false;
        values.put(key, value);
        return true;
    }
}

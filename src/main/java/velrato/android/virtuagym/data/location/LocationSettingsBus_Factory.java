/*
 * Dagger Factory whose get() builds a new LocationSettingsBus on every call, so callers never
 * share an instance through it.
 */
package velrato.android.virtuagym.data.location;

import dagger.internal.Factory;

public final class LocationSettingsBus_Factory implements Factory {
    @Override
    public Object get() {
        return new LocationSettingsBus();
    }

    public static final class InstanceHolder {
    }
}

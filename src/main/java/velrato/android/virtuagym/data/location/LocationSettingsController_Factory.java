/*
 * Dagger Factory for LocationSettingsController, whose get() starts by calling the no-argument
 * constructor.
 */
package velrato.android.virtuagym.data.location;

import dagger.internal.Factory;

public final class LocationSettingsController_Factory implements Factory {
    @Override
    public Object get() {
        new LocationSettingsController();
        throw null;
    }
}

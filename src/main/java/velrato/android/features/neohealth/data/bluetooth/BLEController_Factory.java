/*
 * Dagger Factory whose get() builds a fresh BLEController with its no-argument constructor on
 * every call.
 */
package velrato.android.features.neohealth.data.bluetooth;

import dagger.internal.Factory;

public final class BLEController_Factory implements Factory {
    @Override
    public Object get() {
        new BLEController();
        throw null;
    }
}

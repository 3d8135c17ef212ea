/*
 * Implements Dagger's raw Factory; the injection graph calls get() whenever this binding is
 * requested.
 */
package velrato.android.features.neohealth.data.bluetooth;

import dagger.internal.Factory;

public final class BluetoothController_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}

/*
 * Dagger Factory for the bus; each get builds a new instance, but all instances share the static
 * subjects.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.internal.Factory;

public final class NeoHealthGoServiceBus_Factory implements Factory {

    @Override
    public Object get() {

        return new NeoHealthGoServiceBus();
    }

    public static final class InstanceHolder {
    }
}

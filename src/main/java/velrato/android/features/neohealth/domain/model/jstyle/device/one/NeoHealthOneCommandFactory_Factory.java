/*
 * Dagger provider type declared for NeoHealthOneCommandFactory, exposing it through get.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import dagger.internal.Factory;

public final class NeoHealthOneCommandFactory_Factory implements Factory<NeoHealthOneCommandFactory> {
    @Override
    public NeoHealthOneCommandFactory get() {
        throw null;
    }
}

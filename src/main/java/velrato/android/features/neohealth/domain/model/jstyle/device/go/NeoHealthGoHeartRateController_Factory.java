/*
 * Dagger Factory for NeoHealthGoHeartRateController; get runs its injectable no-argument
 * constructor.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.internal.Factory;

public final class NeoHealthGoHeartRateController_Factory implements Factory {

    @Override
    public Object get() {
        new NeoHealthGoHeartRateController();
        throw null;
    }
}

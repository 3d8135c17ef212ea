/*
 * Dagger Factory for NeoHealthGoController; get calls the controller's injectable no-argument
 * constructor.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.internal.Factory;

public final class NeoHealthGoController_Factory implements Factory {

    @Override
    public Object get() {
        new NeoHealthGoController();
        throw null;
    }
}

/*
 * Dagger Factory for NeoHealthGoCommandFactory, written against the raw Factory type, so get
 * returns Object.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.internal.Factory;

public final class NeoHealthGoCommandFactory_Factory implements Factory {

    @Override
    public Object get() {
        throw null;
    }
}

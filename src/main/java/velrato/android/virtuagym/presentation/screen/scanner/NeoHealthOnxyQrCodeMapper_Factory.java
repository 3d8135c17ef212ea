package velrato.android.virtuagym.presentation.screen.scanner;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for NeoHealthOnxyQrCodeMapper; it declares no fields, so get() keeps no
 * state between calls.
 */
public final class NeoHealthOnxyQrCodeMapper_Factory implements Factory<NeoHealthOnxyQrCodeMapper> {

    @Override
    public NeoHealthOnxyQrCodeMapper get() {
        throw null;
    }

    
}

package velrato.android.virtuagym.presentation.screen.scanner;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for JsonQrContentInteractor; it has no fields, so get() draws on no
 * stored providers.
 */
public final class JsonQrContentInteractor_Factory implements Factory<JsonQrContentInteractor> {

    @Override
    public JsonQrContentInteractor get() {
        throw null;
    }

    
}

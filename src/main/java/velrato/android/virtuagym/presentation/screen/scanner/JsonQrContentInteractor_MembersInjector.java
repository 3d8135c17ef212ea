package velrato.android.virtuagym.presentation.screen.scanner;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for JsonQrContentInteractor; it keeps no state, so injectMembers works
 * only on the instance passed in.
 */
public final class JsonQrContentInteractor_MembersInjector implements MembersInjector<JsonQrContentInteractor> {

    /**
     * Takes no providers, so construction has no preconditions.
     */
    public JsonQrContentInteractor_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(JsonQrContentInteractor instance) {
        throw null;
    }

    
}

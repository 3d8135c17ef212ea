package velrato.android.virtuagym.presentation.screen.scanner;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for NeoHealthOnxyQrCodeMapper; with no fields, injectMembers relies only
 * on the instance given to it.
 */
public final class NeoHealthOnxyQrCodeMapper_MembersInjector implements MembersInjector<NeoHealthOnxyQrCodeMapper> {

    /**
     * No-argument constructor, since there are no providers to hold.
     */
    public NeoHealthOnxyQrCodeMapper_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(NeoHealthOnxyQrCodeMapper instance) {
        throw null;
    }

    
}

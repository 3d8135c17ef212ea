/*
 * Dagger MembersInjector for NeoHealthGoService; injectMembers first casts its argument to that
 * service type.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.MembersInjector;

public final class NeoHealthGoService_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object object) {
        NeoHealthGoService instance = (NeoHealthGoService) object;
        throw null;
    }
}

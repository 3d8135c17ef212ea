/*
 * Dagger MembersInjector for NeoHealthGoController; injectMembers first casts its argument to that
 * controller type.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.MembersInjector;

public final class NeoHealthGoController_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object object) {
        NeoHealthGoController instance = (NeoHealthGoController) object;
        throw null;
    }
}

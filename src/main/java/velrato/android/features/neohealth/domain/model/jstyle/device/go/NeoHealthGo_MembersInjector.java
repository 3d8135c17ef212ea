/*
 * Dagger MembersInjector for NeoHealthGo; injectMembers casts its argument to the device class
 * first.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.MembersInjector;

public final class NeoHealthGo_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object object) {
        NeoHealthGo instance = (NeoHealthGo) object;
        throw null;
    }
}

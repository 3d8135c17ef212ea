/*
 * Dagger MembersInjector for NeoHealthGoCommandFactory. injectMembers casts its argument to that
 * class, so any other type throws ClassCastException.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.MembersInjector;

public final class NeoHealthGoCommandFactory_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object object) {
        NeoHealthGoCommandFactory instance = (NeoHealthGoCommandFactory) object;
        throw null;
    }
}

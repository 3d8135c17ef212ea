/*
 * Dagger MembersInjector for NeoHealthGoHeartRateController; injectMembers casts the given object
 * to that controller class.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import dagger.MembersInjector;

public final class NeoHealthGoHeartRateController_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object object) {
        NeoHealthGoHeartRateController instance = (NeoHealthGoHeartRateController) object;
        throw null;
    }
}

/*
 * Dagger MembersInjector for BLEController; injectMembers casts its Object argument, so a non-null
 * object of another type throws ClassCastException.
 */
package velrato.android.features.neohealth.data.bluetooth;

import dagger.MembersInjector;

public final class BLEController_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        BLEController controller = (BLEController) instance;
        throw null;
    }
}

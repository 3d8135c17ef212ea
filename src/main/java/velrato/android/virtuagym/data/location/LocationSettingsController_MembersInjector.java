/*
 * Dagger MembersInjector for LocationSettingsController; injectMembers first casts its argument,
 * so any other object type throws ClassCastException.
 */
package velrato.android.virtuagym.data.location;

import dagger.MembersInjector;

public final class LocationSettingsController_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        LocationSettingsController controller = (LocationSettingsController) obj;
        throw null;
    }
}

/*
 * Dagger Factory for ProfilePickerBus that builds the bus with its no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.profile;

import dagger.internal.Factory;

public final class ProfilePickerBus_Factory implements Factory<ProfilePickerBus> {
    public static final class InstanceHolder {}

    /**
     * The factory keeps no cached instance, so each call to get() returns a new bus.
     */
    @Override
    public ProfilePickerBus get() {
        return new ProfilePickerBus();
    }

}

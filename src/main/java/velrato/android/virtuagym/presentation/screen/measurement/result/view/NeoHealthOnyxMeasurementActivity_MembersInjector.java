/*
 * Declares the Dagger MembersInjector for NeoHealthOnyxMeasurementActivity, the interface through
 * which Dagger injects members into an activity that already exists.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.view;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasurementActivity_MembersInjector implements MembersInjector<NeoHealthOnyxMeasurementActivity> {
    @Override
    public void injectMembers(NeoHealthOnyxMeasurementActivity instance) {
        throw null;
    }
}

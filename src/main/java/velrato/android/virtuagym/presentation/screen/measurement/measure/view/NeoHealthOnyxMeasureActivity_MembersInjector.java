/*
 * Declares the Dagger MembersInjector for NeoHealthOnyxMeasureActivity, the interface through
 * which Dagger injects members into an activity instance that already exists.
 */
package velrato.android.virtuagym.presentation.screen.measurement.measure.view;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasureActivity_MembersInjector implements MembersInjector<NeoHealthOnyxMeasureActivity> {
    @Override
    public void injectMembers(NeoHealthOnyxMeasureActivity instance) {
        throw null;
    }
}

/*
 * Declares the Dagger MembersInjector for NeoHealthOnyxMeasurementModel, the interface through
 * which Dagger injects members into a model that already exists.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasurementModel_MembersInjector implements MembersInjector<NeoHealthOnyxMeasurementModel> {
    @Override
    public void injectMembers(NeoHealthOnyxMeasurementModel instance) {
        throw null;
    }
}

/*
 * Declares the Dagger MembersInjector for NeoHealthOnyxMeasurementMapper, the interface through
 * which Dagger injects members into a mapper that already exists.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasurementMapper_MembersInjector implements MembersInjector<NeoHealthOnyxMeasurementMapper> {
    @Override
    public void injectMembers(NeoHealthOnyxMeasurementMapper instance) {
        throw null;
    }
}

/*
 * Declares the Dagger MembersInjector for NeoHealthOnyxMeasurementItemMapper, the interface
 * through which Dagger injects members into a mapper instance that already exists.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasurementItemMapper_MembersInjector implements MembersInjector<NeoHealthOnyxMeasurementItemMapper> {
    @Override
    public void injectMembers(NeoHealthOnyxMeasurementItemMapper instance) {
        throw null;
    }
}

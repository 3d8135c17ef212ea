/*
 * Declares the Dagger MembersInjector for NeoHealthOnyxMeasureModel, the interface Dagger uses to
 * inject members into a model instance that already exists.
 */
package velrato.android.virtuagym.presentation.screen.measurement.measure.model;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasureModel_MembersInjector implements MembersInjector<NeoHealthOnyxMeasureModel> {
    @Override
    public void injectMembers(NeoHealthOnyxMeasureModel instance) {
        throw null;
    }
}

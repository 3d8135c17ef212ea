/*
 * Declares the Dagger MembersInjector for NeoHealthOnyxMeasurementPresenter, the interface through
 * which Dagger injects members into a presenter instance that already exists.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.presenter;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasurementPresenter_MembersInjector implements MembersInjector<NeoHealthOnyxMeasurementPresenter> {
    @Override
    public void injectMembers(NeoHealthOnyxMeasurementPresenter instance) {
        throw null;
    }
}

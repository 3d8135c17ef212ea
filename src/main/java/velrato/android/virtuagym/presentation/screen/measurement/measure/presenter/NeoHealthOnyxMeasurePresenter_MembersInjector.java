/*
 * Declares the Dagger MembersInjector for NeoHealthOnyxMeasurePresenter, the interface through
 * which Dagger injects members into a presenter instance that already exists.
 */
package velrato.android.virtuagym.presentation.screen.measurement.measure.presenter;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasurePresenter_MembersInjector implements MembersInjector<NeoHealthOnyxMeasurePresenter> {
    @Override
    public void injectMembers(NeoHealthOnyxMeasurePresenter instance) {
        throw null;
    }
}

/*
 * Implements Dagger's Factory interface for NeoHealthOnyxMeasurementPresenter, and its get()
 * method calls the presenter's no-argument constructor before anything else in the method body
 * runs.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.presenter;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link NeoHealthOnyxMeasurementPresenter}.
 */
public final class NeoHealthOnyxMeasurementPresenter_Factory implements Factory<NeoHealthOnyxMeasurementPresenter> {
    @Override
    public NeoHealthOnyxMeasurementPresenter get() {
        new NeoHealthOnyxMeasurementPresenter();
        throw null;
    }
}

/*
 * Implements Dagger's Factory interface for NeoHealthOnyxMeasurePresenter, and its get() method
 * calls the presenter's no-argument constructor before anything else runs in it.
 */
package velrato.android.virtuagym.presentation.screen.measurement.measure.presenter;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link NeoHealthOnyxMeasurePresenter}.
 */
public final class NeoHealthOnyxMeasurePresenter_Factory implements Factory<NeoHealthOnyxMeasurePresenter> {
    @Override
    public NeoHealthOnyxMeasurePresenter get() {
        new NeoHealthOnyxMeasurePresenter();
        throw null;
    }
}

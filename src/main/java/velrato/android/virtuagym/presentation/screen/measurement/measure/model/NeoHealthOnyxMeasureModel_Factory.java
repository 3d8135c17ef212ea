/*
 * Implements Dagger's Factory interface for NeoHealthOnyxMeasureModel, and its get() method calls
 * the model's no-argument constructor before anything else runs.
 */
package velrato.android.virtuagym.presentation.screen.measurement.measure.model;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link NeoHealthOnyxMeasureModel}.
 */
public final class NeoHealthOnyxMeasureModel_Factory implements Factory<NeoHealthOnyxMeasureModel> {
    @Override
    public NeoHealthOnyxMeasureModel get() {
        new NeoHealthOnyxMeasureModel();
        throw null;
    }
}

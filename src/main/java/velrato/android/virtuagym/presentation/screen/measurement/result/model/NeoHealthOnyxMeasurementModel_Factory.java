/*
 * Implements Dagger's Factory interface for NeoHealthOnyxMeasurementModel, whose get() method is
 * declared to supply model instances to the object graph.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link NeoHealthOnyxMeasurementModel}.
 */
public final class NeoHealthOnyxMeasurementModel_Factory implements Factory<NeoHealthOnyxMeasurementModel> {
    @Override
    public NeoHealthOnyxMeasurementModel get() {
        throw null;
    }
}

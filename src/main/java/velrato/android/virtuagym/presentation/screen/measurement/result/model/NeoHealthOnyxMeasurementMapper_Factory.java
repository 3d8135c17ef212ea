/*
 * Implements Dagger's Factory interface for NeoHealthOnyxMeasurementMapper, whose get() method is
 * declared to supply mapper instances to the object graph.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link NeoHealthOnyxMeasurementMapper}.
 */
public final class NeoHealthOnyxMeasurementMapper_Factory implements Factory<NeoHealthOnyxMeasurementMapper> {
    @Override
    public NeoHealthOnyxMeasurementMapper get() {
        throw null;
    }
}

/*
 * Implements Dagger's Factory interface for NeoHealthOnyxMeasurementItemMapper, whose get() method
 * is declared to supply mapper instances to the Dagger object graph.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link NeoHealthOnyxMeasurementItemMapper}.
 */
public final class NeoHealthOnyxMeasurementItemMapper_Factory implements Factory<NeoHealthOnyxMeasurementItemMapper> {
    @Override
    public NeoHealthOnyxMeasurementItemMapper get() {
        throw null;
    }
}

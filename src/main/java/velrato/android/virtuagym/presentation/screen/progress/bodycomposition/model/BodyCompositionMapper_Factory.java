package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for BodyCompositionMapper; it has no fields or constructor parameters, so
 * get() holds no state between calls.
 */
public final class BodyCompositionMapper_Factory implements Factory<BodyCompositionMapper> {

    @Override
    public BodyCompositionMapper get() {
        throw null;
    }

    
}

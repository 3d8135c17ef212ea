package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for BodyCompositionListItemMapper; it declares no fields, so get() takes
 * nothing from any provider held by this class.
 */
public final class BodyCompositionListItemMapper_Factory implements Factory<BodyCompositionListItemMapper> {

    @Override
    public BodyCompositionListItemMapper get() {
        throw null;
    }

    
}

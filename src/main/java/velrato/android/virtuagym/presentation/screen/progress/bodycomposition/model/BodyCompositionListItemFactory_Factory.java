/*
 * Dagger Factory for BodyCompositionListItemFactory that builds it through its no-argument
 * constructor, so it needs no provider fields or dependencies.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model;

import dagger.internal.Factory;

public final class BodyCompositionListItemFactory_Factory implements Factory<BodyCompositionListItemFactory> {

    public static final class InstanceHolder {
    }

    public BodyCompositionListItemFactory_Factory() {
        super();
    }

    /**
     * Builds a new object on every call and caches nothing here, so two calls give two distinct
     * instances.
     */
    @Override
    public BodyCompositionListItemFactory get() {
        return new BodyCompositionListItemFactory();
    }
    
}

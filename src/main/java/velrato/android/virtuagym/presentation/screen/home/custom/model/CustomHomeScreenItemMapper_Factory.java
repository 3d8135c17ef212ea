/*
 * Dagger factory for CustomHomeScreenItemMapper with no constructor inputs; the graph calls get
 * when a mapper is needed.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.internal.Factory;

public final class CustomHomeScreenItemMapper_Factory implements Factory<CustomHomeScreenItemMapper> {

    public CustomHomeScreenItemMapper_Factory() {
    }

    public CustomHomeScreenItemMapper get() {
        throw null;
    }
}

/*
 * Dagger factory for CustomHomeScreenTileRepository with no constructor inputs; the graph calls
 * get when a repository is needed.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.internal.Factory;

public final class CustomHomeScreenTileRepository_Factory implements Factory<CustomHomeScreenTileRepository> {

    public CustomHomeScreenTileRepository_Factory() {
    }

    public CustomHomeScreenTileRepository get() {
        throw null;
    }
}

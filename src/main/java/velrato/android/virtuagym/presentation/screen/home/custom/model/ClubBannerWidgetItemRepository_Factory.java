/*
 * Dagger factory for ClubBannerWidgetItemRepository with no constructor inputs; the graph calls
 * get when a repository is needed.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.internal.Factory;

public final class ClubBannerWidgetItemRepository_Factory implements Factory<ClubBannerWidgetItemRepository> {

    public ClubBannerWidgetItemRepository_Factory() {
    }

    public ClubBannerWidgetItemRepository get() {
        throw null;
    }
}

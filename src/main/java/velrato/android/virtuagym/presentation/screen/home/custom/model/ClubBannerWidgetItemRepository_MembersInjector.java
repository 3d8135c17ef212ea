/*
 * Dagger members injector for ClubBannerWidgetItemRepository; the component passes each repository
 * instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.MembersInjector;

public final class ClubBannerWidgetItemRepository_MembersInjector implements MembersInjector<ClubBannerWidgetItemRepository> {
    public void injectMembers(ClubBannerWidgetItemRepository repository) {
        throw null;
    }
}

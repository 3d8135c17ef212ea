/*
 * Dagger members injector for ClubBannerWidgetRetrieveInteractor; the component passes each
 * interactor instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.MembersInjector;

public final class ClubBannerWidgetRetrieveInteractor_MembersInjector implements MembersInjector<ClubBannerWidgetRetrieveInteractor> {
    public void injectMembers(ClubBannerWidgetRetrieveInteractor interactor) {
        throw null;
    }
}

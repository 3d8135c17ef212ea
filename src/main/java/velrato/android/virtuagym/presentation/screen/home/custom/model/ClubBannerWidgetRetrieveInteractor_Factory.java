/*
 * Dagger factory for ClubBannerWidgetRetrieveInteractor with no constructor inputs; the graph
 * calls get whenever this interactor is required.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.internal.Factory;

public final class ClubBannerWidgetRetrieveInteractor_Factory implements Factory<ClubBannerWidgetRetrieveInteractor> {

    public ClubBannerWidgetRetrieveInteractor_Factory() {
    }

    public ClubBannerWidgetRetrieveInteractor get() {
        throw null;
    }
}

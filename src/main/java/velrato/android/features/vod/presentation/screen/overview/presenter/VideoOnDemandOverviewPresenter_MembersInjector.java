/*
 * Implements Dagger's MembersInjector for VideoOnDemandOverviewPresenter; its constructor takes no
 * providers, and injectMembers receives the presenter instance whose members are to be injected.
 */
package velrato.android.features.vod.presentation.screen.overview.presenter;

import dagger.MembersInjector;

public final class VideoOnDemandOverviewPresenter_MembersInjector implements MembersInjector<VideoOnDemandOverviewPresenter> {

    public VideoOnDemandOverviewPresenter_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandOverviewPresenter instance) {
        throw null;
    }
}

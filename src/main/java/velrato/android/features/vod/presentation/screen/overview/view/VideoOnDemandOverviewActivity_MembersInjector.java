/*
 * Implements Dagger's MembersInjector for VideoOnDemandOverviewActivity; its constructor takes no
 * providers, and injectMembers receives the activity instance whose members are to be injected.
 */
package velrato.android.features.vod.presentation.screen.overview.view;

import dagger.MembersInjector;

public final class VideoOnDemandOverviewActivity_MembersInjector implements MembersInjector<VideoOnDemandOverviewActivity> {

    public VideoOnDemandOverviewActivity_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandOverviewActivity instance) {
        throw null;
    }
}

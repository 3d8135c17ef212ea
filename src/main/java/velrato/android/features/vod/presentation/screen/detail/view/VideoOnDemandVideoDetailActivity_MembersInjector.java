/*
 * Implements Dagger's MembersInjector for VideoOnDemandVideoDetailActivity; its constructor takes
 * no providers, and injectMembers receives the activity instance whose members are to be injected.
 */
package velrato.android.features.vod.presentation.screen.detail.view;

import dagger.MembersInjector;

public final class VideoOnDemandVideoDetailActivity_MembersInjector implements MembersInjector<VideoOnDemandVideoDetailActivity> {

    public VideoOnDemandVideoDetailActivity_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandVideoDetailActivity instance) {
        throw null;
    }
}

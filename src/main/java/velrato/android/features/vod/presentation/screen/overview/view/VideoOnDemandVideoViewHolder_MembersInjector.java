/*
 * Implements Dagger's MembersInjector for VideoOnDemandVideoViewHolder; its constructor takes no
 * providers, and injectMembers receives the view holder whose members are to be injected.
 */
package velrato.android.features.vod.presentation.screen.overview.view;

import dagger.MembersInjector;

public final class VideoOnDemandVideoViewHolder_MembersInjector implements MembersInjector<VideoOnDemandVideoViewHolder> {

    public VideoOnDemandVideoViewHolder_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandVideoViewHolder instance) {
        throw null;
    }
}

/*
 * Implements Dagger's MembersInjector for VideoOnDemandFilterInteractor; its constructor takes no
 * providers, and injectMembers receives the interactor instance whose members are to be injected.
 */
package velrato.android.features.vod.presentation.screen.overview.model;

import dagger.MembersInjector;

public final class VideoOnDemandFilterInteractor_MembersInjector implements MembersInjector<VideoOnDemandFilterInteractor> {

    public VideoOnDemandFilterInteractor_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandFilterInteractor instance) {
        throw null;
    }
}

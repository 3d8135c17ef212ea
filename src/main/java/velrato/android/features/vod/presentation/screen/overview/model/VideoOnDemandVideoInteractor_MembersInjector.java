/*
 * Implements Dagger's MembersInjector for VideoOnDemandVideoInteractor; its constructor takes no
 * providers, and injectMembers receives the interactor whose members are to be injected.
 */
package velrato.android.features.vod.presentation.screen.overview.model;

import dagger.MembersInjector;

public final class VideoOnDemandVideoInteractor_MembersInjector implements MembersInjector<VideoOnDemandVideoInteractor> {

    public VideoOnDemandVideoInteractor_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandVideoInteractor instance) {
        throw null;
    }
}

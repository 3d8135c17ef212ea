/*
 * Implements Dagger's MembersInjector for VideoOnDemandVideoDetailPresenter; the injector takes no
 * providers in its constructor, and injectMembers receives the presenter instance whose members
 * are to be injected.
 */
package velrato.android.features.vod.presentation.screen.detail.presenter;

import dagger.MembersInjector;

public final class VideoOnDemandVideoDetailPresenter_MembersInjector implements MembersInjector<VideoOnDemandVideoDetailPresenter> {

    public VideoOnDemandVideoDetailPresenter_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandVideoDetailPresenter presenter) {
        throw null;
    }
}

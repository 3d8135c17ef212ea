/*
 * Implements Dagger's MembersInjector for VideoOnDemandCollectionPresenter; the injector takes no
 * providers in its constructor, and injectMembers receives the presenter instance whose members
 * are to be injected.
 */
package velrato.android.features.vod.presentation.widget.videocollection.presenter;

import dagger.MembersInjector;

public final class VideoOnDemandCollectionPresenter_MembersInjector implements MembersInjector<VideoOnDemandCollectionPresenter> {

    public VideoOnDemandCollectionPresenter_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandCollectionPresenter presenter) {
        throw null;
    }
}

/*
 * Implements Dagger's MembersInjector for VideoOnDemandCollectionWidget; its constructor takes no
 * providers, and injectMembers receives the widget instance whose members are to be injected.
 */
package velrato.android.features.vod.presentation.widget.videocollection.view;

import dagger.MembersInjector;

public final class VideoOnDemandCollectionWidget_MembersInjector implements MembersInjector<VideoOnDemandCollectionWidget> {

    public VideoOnDemandCollectionWidget_MembersInjector() {
    }

    @Override
    public void injectMembers(VideoOnDemandCollectionWidget widget) {
        throw null;
    }
}

/*
 * Implements Dagger's Factory for VideoOnDemandCollectionPresenter; get() is where a component
 * requests the presenter, and it first builds one through the no-argument constructor.
 */
package velrato.android.features.vod.presentation.widget.videocollection.presenter;

import dagger.internal.Factory;

public final class VideoOnDemandCollectionPresenter_Factory implements Factory<VideoOnDemandCollectionPresenter> {
    @Override
    public VideoOnDemandCollectionPresenter get() {
        VideoOnDemandCollectionPresenter instance = new VideoOnDemandCollectionPresenter();
        throw null;
    }
}

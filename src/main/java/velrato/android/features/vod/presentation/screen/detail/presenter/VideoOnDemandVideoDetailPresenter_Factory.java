/*
 * Implements Dagger's Factory for VideoOnDemandVideoDetailPresenter; get() is where a component
 * requests the presenter, and it first builds one through the no-argument constructor.
 */
package velrato.android.features.vod.presentation.screen.detail.presenter;

import dagger.internal.Factory;

public final class VideoOnDemandVideoDetailPresenter_Factory implements Factory<VideoOnDemandVideoDetailPresenter> {
    @Override
    public VideoOnDemandVideoDetailPresenter get() {
        VideoOnDemandVideoDetailPresenter instance = new VideoOnDemandVideoDetailPresenter();
        throw null;
    }
}

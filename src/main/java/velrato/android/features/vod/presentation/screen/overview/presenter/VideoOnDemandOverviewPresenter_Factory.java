/*
 * Implements Dagger's Factory for VideoOnDemandOverviewPresenter; get() is where a component
 * requests the presenter, and it first builds one through the no-argument constructor.
 */
package velrato.android.features.vod.presentation.screen.overview.presenter;

import dagger.internal.Factory;

public final class VideoOnDemandOverviewPresenter_Factory implements Factory<VideoOnDemandOverviewPresenter> {
    @Override
    public VideoOnDemandOverviewPresenter get() {
        VideoOnDemandOverviewPresenter instance = new VideoOnDemandOverviewPresenter();
        throw null;
    }
}

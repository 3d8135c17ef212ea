/*
 * Dagger Factory whose get() constructs a VideoOnDemandExplorePresenter, discards it and throws
 * NullPointerException instead of returning it.
 */
package velrato.android.virtuagym.presentation.widget.explore.vod.presenter;

import dagger.internal.Factory;

public final class VideoOnDemandExplorePresenter_Factory implements Factory {

    @Override
    public Object get() {
        new VideoOnDemandExplorePresenter();
        throw null;
    }
}

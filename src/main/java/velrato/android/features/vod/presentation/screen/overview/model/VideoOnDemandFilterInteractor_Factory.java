/*
 * Implements Dagger's Factory for VideoOnDemandFilterInteractor; get() is where a component
 * requests the interactor, and it first reads the interactor's static Companion field.
 */
package velrato.android.features.vod.presentation.screen.overview.model;

import dagger.internal.Factory;

public final class VideoOnDemandFilterInteractor_Factory implements Factory<VideoOnDemandFilterInteractor> {
    @Override
    public VideoOnDemandFilterInteractor get() {
        Object companion = VideoOnDemandFilterInteractor.Companion;
        throw null;
    }
}

/*
 * Implements Dagger's Factory for VideoOnDemandVideoInteractor, exposing get() as the single point
 * where a component requests the interactor.
 */
package velrato.android.features.vod.presentation.screen.overview.model;

import dagger.internal.Factory;

public final class VideoOnDemandVideoInteractor_Factory implements Factory<VideoOnDemandVideoInteractor> {
    @Override
    public VideoOnDemandVideoInteractor get() {
        throw null;
    }
}

package velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for FitnessProgressTrackerDetailPresenter; get() creates the presenter
 * with its no-argument constructor, and the factory itself stores no providers.
 */
public final class FitnessProgressTrackerDetailPresenter_Factory implements Factory<FitnessProgressTrackerDetailPresenter> {

    @Override
    public FitnessProgressTrackerDetailPresenter get() {
        new FitnessProgressTrackerDetailPresenter();
        throw null;
    }

    
}

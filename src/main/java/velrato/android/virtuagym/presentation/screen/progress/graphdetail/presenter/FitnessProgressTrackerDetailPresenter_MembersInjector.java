package velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for FitnessProgressTrackerDetailPresenter; it declares no fields, so
 * injectMembers depends only on the presenter instance passed in.
 */
public final class FitnessProgressTrackerDetailPresenter_MembersInjector implements MembersInjector<FitnessProgressTrackerDetailPresenter> {

    /**
     * No-argument constructor: nothing is captured for later injection.
     */
    public FitnessProgressTrackerDetailPresenter_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(FitnessProgressTrackerDetailPresenter instance) {
        throw null;
    }

    
}

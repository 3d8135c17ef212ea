package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for FitnessProgressTrackerDetailActivity, applied to an activity instance
 * that already exists; the injector keeps no fields.
 */
public final class FitnessProgressTrackerDetailActivity_MembersInjector implements MembersInjector<FitnessProgressTrackerDetailActivity> {

    /**
     * Takes no providers, so one injector can serve any number of activity instances.
     */
    public FitnessProgressTrackerDetailActivity_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(FitnessProgressTrackerDetailActivity instance) {
        throw null;
    }

    
}

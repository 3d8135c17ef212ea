package velrato.android.virtuagym.presentation.screen.progress.overview.view;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for ProgressOverviewActivity, applied to an activity that already exists
 * instead of creating one; it keeps no state.
 */
public final class ProgressOverviewActivity_MembersInjector implements MembersInjector<ProgressOverviewActivity> {

    /**
     * Takes no providers, so the injector holds nothing between calls.
     */
    public ProgressOverviewActivity_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(ProgressOverviewActivity instance) {
        throw null;
    }

    
}

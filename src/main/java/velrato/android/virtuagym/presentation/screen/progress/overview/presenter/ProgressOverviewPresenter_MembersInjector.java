package velrato.android.virtuagym.presentation.screen.progress.overview.presenter;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for ProgressOverviewPresenter; it declares no fields, so injectMembers
 * can work only with the presenter passed in.
 */
public final class ProgressOverviewPresenter_MembersInjector implements MembersInjector<ProgressOverviewPresenter> {

    /**
     * No providers to store, hence the empty constructor.
     */
    public ProgressOverviewPresenter_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(ProgressOverviewPresenter instance) {
        throw null;
    }

    
}

package velrato.android.virtuagym.presentation.screen.progress.overview.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for ProgressOverviewPresenter; get() builds the presenter through its
 * no-argument constructor and the factory keeps no fields.
 */
public final class ProgressOverviewPresenter_Factory implements Factory<ProgressOverviewPresenter> {

    @Override
    public ProgressOverviewPresenter get() {
        new ProgressOverviewPresenter();
        throw null;
    }

    
}

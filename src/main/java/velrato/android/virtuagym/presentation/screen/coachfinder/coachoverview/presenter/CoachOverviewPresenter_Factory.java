/*
 * Registers CoachOverviewPresenter with Dagger through the Factory interface, where get() is the
 * Provider method the graph calls for this presenter.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter;

import dagger.internal.Factory;

public final class CoachOverviewPresenter_Factory implements Factory<CoachOverviewPresenter> {
    @Override // javax.inject.Provider
    public CoachOverviewPresenter get() {
        new CoachOverviewPresenter();
        throw null;
    }
}

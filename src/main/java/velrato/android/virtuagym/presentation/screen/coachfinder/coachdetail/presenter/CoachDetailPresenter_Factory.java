/*
 * Registers CoachDetailPresenter with Dagger through the Factory interface, where get() is the
 * Provider method the graph calls for it.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter;

import dagger.internal.Factory;

public final class CoachDetailPresenter_Factory implements Factory<CoachDetailPresenter> {
    @Override // javax.inject.Provider
    public CoachDetailPresenter get() {
        new CoachDetailPresenter();
        throw null;
    }
}

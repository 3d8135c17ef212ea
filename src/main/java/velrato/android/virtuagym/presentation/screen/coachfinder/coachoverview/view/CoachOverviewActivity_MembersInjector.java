/*
 * Implements Dagger's MembersInjector for CoachOverviewActivity, since Android creates activities
 * itself and dependencies must be set on the existing instance.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view;

import dagger.MembersInjector;

public final class CoachOverviewActivity_MembersInjector implements MembersInjector<CoachOverviewActivity> {
    @Override // dagger.MembersInjector
    public void injectMembers(CoachOverviewActivity coachOverviewActivity) {
        throw null;
    }
}

/*
 * Implements Dagger's MembersInjector for CoachDetailActivity, since Android creates activities
 * itself and dependencies must be set on that instance.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view;

import dagger.MembersInjector;

public final class CoachDetailActivity_MembersInjector implements MembersInjector<CoachDetailActivity> {
    @Override // dagger.MembersInjector
    public void injectMembers(CoachDetailActivity coachDetailActivity) {
        throw null;
    }
}

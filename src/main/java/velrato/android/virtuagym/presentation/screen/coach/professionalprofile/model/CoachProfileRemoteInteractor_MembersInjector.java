/*
 * Implements Dagger's MembersInjector contract for CoachProfileRemoteInteractor, where
 * injectMembers receives an instance already constructed elsewhere whose injectable members are to
 * be set.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model;

import dagger.MembersInjector;

public final class CoachProfileRemoteInteractor_MembersInjector implements MembersInjector<CoachProfileRemoteInteractor> {
    @Override // dagger.MembersInjector
    public void injectMembers(CoachProfileRemoteInteractor coachProfileRemoteInteractor) {
        throw null;
    }
}

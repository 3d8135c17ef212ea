/*
 * Implements Dagger's MembersInjector contract for RegisterNewCoachInteractor, where injectMembers
 * receives an instance already constructed elsewhere whose injectable members are to be set.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.model;

import dagger.MembersInjector;

public final class RegisterNewCoachInteractor_MembersInjector implements MembersInjector<RegisterNewCoachInteractor> {
    @Override // dagger.MembersInjector
    public void injectMembers(RegisterNewCoachInteractor registerNewCoachInteractor) {
        throw null;
    }
}

/*
 * Implements Dagger's MembersInjector for RegisterCoachSurveyFragment, since Android recreates
 * fragments itself and dependencies must be set on the existing instance rather than passed in.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.survey.view;

import dagger.MembersInjector;

public final class RegisterCoachSurveyFragment_MembersInjector implements MembersInjector<RegisterCoachSurveyFragment> {
    @Override // dagger.MembersInjector
    public void injectMembers(RegisterCoachSurveyFragment registerCoachSurveyFragment) {
        throw null;
    }
}

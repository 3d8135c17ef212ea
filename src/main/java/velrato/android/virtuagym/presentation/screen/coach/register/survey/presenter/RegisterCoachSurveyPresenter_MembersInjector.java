/*
 * Implements Dagger's MembersInjector for RegisterCoachSurveyPresenter, so injectMembers is handed
 * an already built presenter whose injectable members are set separately from construction.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter;

import dagger.MembersInjector;

public final class RegisterCoachSurveyPresenter_MembersInjector implements MembersInjector<RegisterCoachSurveyPresenter> {
    @Override // dagger.MembersInjector
    public void injectMembers(RegisterCoachSurveyPresenter registerCoachSurveyPresenter) {
        throw null;
    }
}

/*
 * Registers RegisterCoachSurveyPresenter with Dagger through the Factory interface, where get() is
 * the Provider method the graph calls for this presenter.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter;

import dagger.internal.Factory;

public final class RegisterCoachSurveyPresenter_Factory implements Factory<RegisterCoachSurveyPresenter> {
    @Override // javax.inject.Provider
    public RegisterCoachSurveyPresenter get() {
        new RegisterCoachSurveyPresenter();
        throw null;
    }
}

/*
 * Passes AccessFragment user actions to the activity's presenter and navigator. Email login goes
 * to the presenter. Registration opens CoachOnboardingActivity with the entered credentials as
 * extras. OAuth success shows the logging-in state, records a login event and starts the sync.
 * Animation state changes get no response.
 */
package velrato.android.virtuagym.presentation.screen.coach.access.view

import android.content.Intent
import velrato.android.coaching.R
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment

class CoachingAccessListener(val activity: CoachingAccessActivity) : AccessFragment.Listener {

    override fun onEmailLogin(email: String, password: String) {
        activity.presenter.loginWithEmail(email, password)
    }

    override fun onRegisterRequested(email: String, password: String) {
        with (activity.presenter.navigator) {
            // Inside with, this is the navigator, so startActivity and this.activity are resolved
            // on the navigator and not on the listener's activity.
            this.startActivity(Intent(this.activity, CoachOnboardingActivity::class.java).apply {
                // The credentials go along under "coach_email" and "coach_password", so the user
                // does not need to type them again during onboarding.
                putExtra("coach_email", email)
                putExtra("coach_password", password)
            })
            this.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        }
    }

    override fun onOauthLoginSuccess() {
        activity.presenter.apply {
            showLoggingIn()
            // The event is tagged with method "vgOauth" so this path can be told apart from other
            // logins.
            val parameters = AnalyticsParameterBuilder().apply {
                addParameter(AnalyticsParameterEvent.METHOD, "vgOauth")
            }
            analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_LOGIN_SUCCESSFUL, parameters)
            // The sync starts only after the logging-in state is shown and the event is recorded.
            startLoginSync()
        }
    }

    override fun onAnimationStateChanged(currentState: AccessFragment.AnimationState) {

    }
}

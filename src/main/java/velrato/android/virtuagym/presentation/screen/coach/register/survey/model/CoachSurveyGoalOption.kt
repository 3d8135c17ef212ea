/*
 * Lists the goals a coach can select in the survey. Each option pairs a string resource for its
 * display label with a lowercase snake_case technical value. NUTRITION_COACHING is the one entry
 * whose label resource name differs from its technical value.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.survey.model

import androidx.annotation.StringRes

import velrato.virtuagym.client.android.R

enum class CoachSurveyGoalOption(@StringRes val nameId: Int, val technicalValue: String) {
    EXERCISE_COACHING(R.string.exercise_coaching, "exercise_coaching"),
    NUTRITION_COACHING(R.string.nutrition_coaching_v2, "nutrition_coaching"),
    PROGRESS_TRACKING(R.string.progress_tracking, "progress_tracking"),
    CLIENT_COMMUNICATION(R.string.client_communication, "client_communication"),
    SCHEDULING(R.string.scheduling, "scheduling"),
    PAYMENTS(R.string.payments, "payments")
}

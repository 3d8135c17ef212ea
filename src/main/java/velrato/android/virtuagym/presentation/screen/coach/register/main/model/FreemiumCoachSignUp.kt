/*
 * Holds what a freemium coach enters at sign-up, meaning account and business details plus survey
 * answers, with data-class equality and copy.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.model

import velrato.android.common.data.Gender

data class FreemiumCoachSignUp(
        val firstName: String,
        val lastName: String,
        val gender: Gender,
        val businessName: String,
        val businessPhone: String,
        val email: String,
        val password: String,
        val surveyClientAmount: String,
        val surveyHasPhysicalLocation: Boolean,
        val surveyGoals: List<String>
)

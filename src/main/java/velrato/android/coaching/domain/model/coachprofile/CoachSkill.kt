package velrato.android.coaching.domain.model.coachprofile

import velrato.android.coaching.R

/**
 * Skills a coach can list on the profile; key is the value the API sends.
 */
enum class CoachSkill(val key: String, val nameResId: Int) {
    WEIGHT_LOSS("weight_loss", R.string.coach_skill_weight_loss),
    STRENGTH_TRAINING("strength_training", R.string.coach_skill_strength_training),
    CARDIO("cardio", R.string.coach_skill_cardio),
    NUTRITION("nutrition", R.string.coach_skill_nutrition),
    REHABILITATION("rehabilitation", R.string.coach_skill_rehabilitation);

    companion object {
        /** The skill of an API key, or null for an unknown one. */
        fun fromKey(key: String): CoachSkill? = values().firstOrNull { it.key == key }
    }
}

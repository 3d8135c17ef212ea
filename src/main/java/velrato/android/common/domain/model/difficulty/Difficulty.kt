/*
 * Defines five difficulty levels, each pairing a numeric id and a lowercase technical name with
 * string resource ids for its title and description; fromInt turns an id back into a level.
 */
package velrato.android.common.domain.model.difficulty

import velrato.android.features.common.R

/**
 * Enum of difficulty levels.
 */
enum class Difficulty(
    val id: Int,
    val technicalName: String,
    val titleResId: Int,
    val descriptionResId: Int
    ) {

    /**
     * Ids run 0 to 4 in declaration order, and fromInt depends on each id being unique.
     */
    NOVICE(
        id = 0,
        technicalName = "novice",
        titleResId = R.string.level_novice,
        descriptionResId = R.string.level_novice_description
    ),

    BEGINNER(
        id = 1,
        technicalName = "beginner",
        titleResId = R.string.level_beginner,
        descriptionResId = R.string.level_beginner_description
    ),

    INTERMEDIATE(
        id = 2,
        technicalName = "intermediate",
        titleResId = R.string.level_intermediate,
        descriptionResId = R.string.level_intermediate_description
    ),

    ADVANCED(
        id = 3,
        technicalName = "advanced",
        titleResId = R.string.level_advanced,
        descriptionResId = R.string.level_advanced_description
    ),

    EXPERT(
        id = 4,
        technicalName = "expert",
        titleResId = R.string.level_expert,
        descriptionResId = R.string.level_expert_description
    );

    companion object {
        /**
         * Returns the difficulty with the given id, or [EXPERT] when no level matches.
         */
        @JvmStatic
        fun fromInt(number: Int): Difficulty {
            // Scans in declaration order and returns the first level whose id matches, so 2 gives
            // INTERMEDIATE.
            for (difficulty in values()) {
                if (difficulty.id == number) {
                    return difficulty
                }
            }
            // Reached for any id outside 0 to 4, such as -1 or 7.
            return EXPERT
        }
    }
}

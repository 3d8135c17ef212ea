package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.features.common.R

/**
 * The permissions someone can have regarding visibility of the data set by a user.
 */
enum class Privacy constructor(val technicalValue: Int, val nameResId: Int) {

    /**
     * Values are stored and sent as numbers, so changing one breaks existing rows and server data.
     */
    MYSELF(0, R.string.myself),
    STAFF(3, R.string.staff_members),
    EVERYONE_IN_CLUB(6, R.string.everyone_in_my_club),
    EVERYONE(9, R.string.everyone_of_virtuagym);

    companion object {

        /**
         * The privacy options offered for workouts.
         */
        @JvmField
        val WORKOUT = listOf(MYSELF, STAFF, EVERYONE_IN_CLUB)

        /**
         * Unknown values fall back to MYSELF, the most restrictive option, instead of throwing.
         */
        fun fromTechnicalValue(value: Int): Privacy {
            for (config in values()) {
                if (config.technicalValue == value) {
                    return config
                }
            }
            return Privacy.MYSELF
        }
    }
}

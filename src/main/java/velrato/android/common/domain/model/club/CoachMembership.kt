/*
 * Derives a coach membership tier from a subscription type name by substring matching, and keeps
 * the per-tier client limits and names in an enum.
 */
package velrato.android.common.domain.model.club

class CoachMembership(val typeName: String, val maxClients: Int) {
    val type: Type
        get() {

            // Checks run in the order silver, gold, diamond, and the first match wins. A name with
            // none of these markers, including an empty one, falls through to FREE. For example,
            // "ios_coach_membership_v1_gold" gives GOLD, and isIos is true for it.
            if (this.typeName.contains("_v1_silver")) {
                return Type.SILVER
            } else if (this.typeName.contains("_v1_gold")) {
                return Type.GOLD
            } else if (this.typeName.contains("_v1_diamond")) {
                return Type.DIAMOND
            }

            return Type.FREE
        }

    val isIos: Boolean
        /**
         * Returns true if the membership is from ios
         */
        get() {
            return this.typeName.contains("ios_")
        }

    /**
     * Type.maxClients is a fixed limit per tier and is separate from the maxClients passed to the
     * CoachMembership constructor.
     */
    enum class Type(
        val maxClients: Int,
        val androidTechnicalName: String,
        val simpleName: String
    ) {
        FREE(3, "free", "free"),
        SILVER(10, "virtuagym.subscription.android_coach_membership_v1_silver", "silver"),
        GOLD(20, "virtuagym.subscription.android_coach_membership_v1_gold", "gold"),
        DIAMOND(50, "virtuagym.subscription.android_coach_membership_v1_diamond", "diamond")
    }
}

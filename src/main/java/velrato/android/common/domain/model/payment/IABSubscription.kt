/*
 * Lists the Google In-App Billing subscription products as enum constants, each tied to its SKU
 * string. The constants cover fitness and food pro plans, the coaching memberships and a test SKU,
 * together with two string prefixes.
 */
package velrato.android.common.domain.model.payment

import velrato.android.common.domain.model.club.CoachMembership

/**
 * Represents a subscription used with the Google In-App-Billing.
 */
enum class IABSubscription(val sku: String) {
    /**
     * This is the Google Play static test SKU, which always reports a successful purchase.
     */
    TEST_PURCHASED("android.test.purchased"),
    MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU("virtuagym.fitness.subscription.month"),
    QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU("virtuagym.fitness.subscription.quarter"),
    YEARLY_FITNESS_PRO_MEMBERSHIP_SKU("virtuagym.fitness.subscription.year"),
    FREE_TRIAL_QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU("virtuagym.fitness.subscription.quarter.freetrial"),
    MONTHLY_FOOD_PRO_MEMBERSHIP_SKU("virtuagym.food.subscription.month"),
    QUARTERLY_FOOD_PRO_MEMBERSHIP_SKU("virtuagym.food.subscription.quarter"),
    YEARLY_FOOD_PRO_MEMBERSHIP_SKU("virtuagym.food.subscription.year"),
    /**
     * The coaching SKUs are not literals here; they are read from CoachMembership.Type, so
     * changing those names changes these SKUs.
     */
    MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU(CoachMembership.Type.SILVER.androidTechnicalName),
    MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU(CoachMembership.Type.GOLD.androidTechnicalName),
    MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU(CoachMembership.Type.DIAMOND.androidTechnicalName);

    companion object {
        /**
         * One prefix goes with the pro subscriptions and the other with the coaching memberships;
         * code shown here never joins either one to an id.
         */
        @JvmField
        val SIGNATURE_PREFIX_PRO_SUBSCRIPTION = "user_id-"
        @JvmField
        val SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION = "club_id-"
    }
}

/*
 * Answers feature-flag questions by reading VelratoAppBase.prefs on every call, so no value is
 * cached and each result reflects whatever is stored at that moment. Each flag pairs a preference
 * key with a default that is a boolean resource, a constant, or derived from the login state in
 * UserDetails. Several flags short-circuit to true when the user has coaching features. Context
 * and UserDetails are field-injected, so any getter touching them throws if injection has not run
 * yet.
 */
package velrato.android.common.domain.model.club

import android.content.Context
import android.text.TextUtils

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.features.common.R

import javax.inject.Inject

/**
 * The constructor takes no arguments; the injector creates the instance and then fills the two
 * lateinit fields.
 */
class ClubFeatures @Inject constructor() {
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Coaching users get this flag with no preference lookup, because || stops at a true left
     * side. Only otherwise is the resource default read and the stored flag consulted; the plan,
     * nutrition, calendar, challenges, progress and community flags follow the same pattern.
     */
    val isPlatformPlansEnabled: Boolean
        get() {
            return this.userDetails.hasCoachingFeatures() || VelratoAppBase.prefs
                .getBooleanWithDefault(
                    "feature.enable_platform_plans",
                    getBooleanResource(R.bool.feature_enable_platform_plans_default)
                )
        }

    val isClubPlansEnabled: Boolean
        get() {
            return this.userDetails.hasCoachingFeatures() || VelratoAppBase.prefs
                .getBooleanWithDefault(
                    "feature.enable_club_plans", getBooleanResource(
                        R.bool.feature_enable_club_plans_default
                    )
                )
        }

    /**
     * Unlike the plan flags, coaching status does not affect this one.
     */
    val isQrCodesEnabled: Boolean
        get() {
            return VelratoAppBase.prefs.getBooleanWithDefault(
                "feature.enable_qrcodes", getBooleanResource(
                    R.bool.feature_enable_qrcodes_default
                )
            )
        }

    /**
     * @param booleanResourceID The boolean resource ID, e.g. `R.bool.my_string`.
     */
    fun getBooleanResource(booleanResourceID: Int): Boolean {
        // Resources.getBoolean throws Resources.NotFoundException for an id that is not a boolean
        // resource.
        return this.context.resources.getBoolean(booleanResourceID)
    }

    /**
     * This flag, schedule day view and gender options use a constant false default instead of a
     * resource.
     */
    val isCustomHomeScreenEnabled: Boolean
        get() = VelratoAppBase.prefs
            .getBooleanWithDefault("feature.enable_custom_homescreen", false)

    val isScheduleDayViewEnabled: Boolean
        get() = VelratoAppBase.prefs
            .getBooleanWithDefault("feature.enable_schedule_day_view", false)

    val isPlanCreationEnabled: Boolean
        get() {
            return this.userDetails.hasCoachingFeatures() || VelratoAppBase.prefs
                .getBooleanWithDefault(
                    "feature.enable_plan_creation", getBooleanResource(
                        R.bool.feature_enable_plan_creation_default
                    )
                )
        }

    /**
     * The default passed is true for a logged-out user and false for a logged-in one.
     */
    val isMindvibeEnabled: Boolean
        get() = VelratoAppBase.prefs
            .getBooleanWithDefault(
                "feature.enable_mindvibe",
                !userDetails.isLoggedIn()
            )

    val isGenderOptionsHidden: Boolean
        get() = VelratoAppBase.prefs
            .getBooleanWithDefault("feature.hide_all_gender_options", false)

    val isScheduleEnabled: Boolean
        get() = VelratoAppBase.prefs
            .getBooleanWithDefault(
                "feature.enable_schedule",
                getBooleanResource(R.bool.feature_enable_schedule_default)
            )

    val isNutritionEnabled: Boolean
        get() {
            return this.userDetails.hasCoachingFeatures() || VelratoAppBase.prefs
                .getBooleanWithDefault(
                    "feature.enable_nutrition", getBooleanResource(
                        R.bool.feature_enable_nutrition_default
                    )
                )
        }

    val isHabitsEnabled: Boolean
        get() {
            // the resource default only applies when the user is not logged in;
            // habits restricted users never have habits enabled
            val defaultValue: Boolean =
                !userDetails.isLoggedIn() && getBooleanResource(R.bool.feature_enable_habits_default)
            // Example: a logged-in user gets a false default whatever the resource says, while a
            // logged-out user with the resource set to true gets a true default. The restriction
            // check runs only when the preference part is true, and it can turn the result false.
            return VelratoAppBase.prefs
                .getBooleanWithDefault("feature.enable_habits", defaultValue) &&
                !userDetails.isHabitsRestricted()
        }

    val isActivityCalendarEnabled: Boolean
        get() = this.userDetails.hasCoachingFeatures() || VelratoAppBase.prefs
            .getBooleanWithDefault(
                "feature.enable_activity_calendar",
                this.getBooleanResource(R.bool.feature_enable_activity_calendar_default)
            )

    /**
     * Uses the same login-based default as the Mindvibe flag.
     */
    val isFitnessOnDemandEnabled: Boolean
        get() = VelratoAppBase.prefs
            .getBooleanWithDefault(
                "feature.enable_fitness_on_demand", !userDetails
                    .isLoggedIn()
            )

    val isFitnessOnDemandForNonProEnabled: Boolean
        get() = VelratoAppBase.prefs
            .getBooleanWithDefault("feature.enable_fitness_on_demand_for_non_pro_users", false)

    val isChallengesEnabled: Boolean
        get() = this.userDetails.hasCoachingFeatures() || VelratoAppBase.prefs
            .getBooleanWithDefault(
                "feature.enable_challenges", this.getBooleanResource(
                    R.bool.feature_enable_challenges_default
                )
            )

    /**
     * Reads the preferences object directly rather than going through getBooleanWithDefault, with
     * false when the key is missing.
     */
    fun isFreemiumCoaching(): Boolean {
        return VelratoAppBase.prefs.preferences.getBoolean(
            "primary_club.is_freemium_coaching",
            false
        )
    }

    val isProgressTrackerEnabled: Boolean
        get() = this.userDetails.hasCoachingFeatures() || VelratoAppBase.prefs
            .getBooleanWithDefault(
                "feature.enable_progress_tracker", this.getBooleanResource(
                    R.bool.feature_enable_progress_tracker_default
                )
            )

    /**
     * Check if any feature flag relating to plan creation is enabled.
     */
    val isAnyPlanFeatureEnabled: Boolean
        get() = this.isClubPlansEnabled || this.isPlatformPlansEnabled || this.isPlanCreationEnabled

    val isClubPickerEnabled: Boolean
        get() = VelratoAppBase.prefs
            .getBooleanWithDefault(
                "feature.enable_club_picker", getBooleanResource(
                    R.bool.feature_enable_club_finder_default
                )
            )

    val isCommunityEnabled: Boolean
        get() = this.userDetails.hasCoachingFeatures() || VelratoAppBase.prefs
            .getBooleanWithDefault(
                "feature.enable_community",
                this.getBooleanResource(R.bool.feature_enable_community_default)
            )

    /** Activity totals (calories, distance, workouts) are kept for fitness clubs only. */
    fun isStatisticsEnabled(): Boolean = !isNonFitness()

    /**
     * isStatisticsEnabled and isNon24 are both derived from this key, so changing it flips both.
     */
    fun isNonFitness(): Boolean {
        return VelratoAppBase.prefs.getBooleanWithDefault(
            "primary_club.is_nonfitness",
            false
        )
    }

    /**
     * Checks if any of the club memberships has a feature option enabled
     * @param featureOption the feature option to check
     * @return true if any membership has the feature enabled globally, false otherwise
     */
    fun isFeatureEnabledByAnyClub(featureOption: ClubFeatureOption): Boolean {
        // getStringSet may return null, which the safe call and == true turn into false. Matching
        // uses the enum constant's name, so renaming a ClubFeatureOption constant stops it
        // matching names stored earlier.
        return VelratoAppBase.prefs.preferences.getStringSet(
            "club_features_enabled_by_any_club",
            emptySet()
        )?.contains(featureOption.name) == true
    }

    /** Same as isFeatureEnabledByAnyClub. */
    fun isEnabledAnywhere(featureOption: ClubFeatureOption): Boolean = isFeatureEnabledByAnyClub(featureOption)

    /**
     * Defaults to false when the key was never written.
     */
    fun hasCustomGoalsEnabled(): Boolean =
        VelratoAppBase.prefs.getBooleanWithDefault("feature.enable_custom_goals", false)

    /** Activities (training) are switched off for the club. */
    fun isActivitiesDisabled(): Boolean =
        !VelratoAppBase.prefs.getBooleanWithDefault("feature.enable_training", true)

    /** Home screen tiles get a border when the club sets a border colour. */
    fun showBorder(): Boolean =
        !VelratoAppBase.prefs.getString("primary_club.homescreen_tile_border_color", "").isNullOrEmpty()

    /** Non-fitness clubs hide fitness details such as difficulty and calories; same as isNonFitness. */
    fun isNon24(): Boolean = isNonFitness()

    /**
     * Delegates to isFitnessOnDemandEnabled and shares its login-based default.
     */
    fun hasVideoOnDemand(): Boolean = isFitnessOnDemandEnabled

    /**
     * The default is null, and TextUtils.isEmpty treats both null and an empty string as no link.
     */
    val hasNeoHealthAffiliateShopLink: Boolean
        get() = !TextUtils.isEmpty(
            VelratoAppBase.prefs.preferences.getString(
                "primary_club.neo_health_affiliate_club_shop_link",
                null
            )
        )
}

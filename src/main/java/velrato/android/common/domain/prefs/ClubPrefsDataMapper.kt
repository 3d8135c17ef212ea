/*
 * Writes a Club into shared preferences as the primary club. It clears the previous primary club
 * first, then stores ids, text, colours and flags under "primary_club." keys, each recognised
 * feature's enabled flag under a "feature." key, the coach membership, and any custom home screen
 * settings. Most string values pass through putStringPref, which skips null or empty values
 * instead of writing a blank. The club's features must be non-null before saveClub is called.
 */
package velrato.android.common.domain.prefs

import android.text.TextUtils
import app.db.sql.CommonUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import javax.inject.Inject

/**
 * Saves a club object to prefs
 */
open class ClubPrefsDataMapper @Inject constructor() : IClubPrefsDataMapper {

    /**
     * clearPrimaryClub runs before any write, so it cannot erase the values stored below. Keys
     * this method skips, such as an empty string field, a null superclub id or an unlisted
     * feature, are left in whatever state the clear leaves them.
     */
    override fun saveClub(club: Club) {
        VelratoAppBase.clearPrimaryClub()

        //Primary club
        CommonUtils.putLongPreference(VelratoAppBase.prefs.preferences, "profile.primary_club", club.remoteId)
        // The superclub id is written only when the club has one. A null id writes nothing under
        // this key.
        club.superclubId?.let { CommonUtils.putLongPreference(VelratoAppBase.prefs.preferences, "primary_club.superclub_id", it) }

        //Primary club preferences
        putStringPref("primary_club.name", club.name)
        // Every putStringPref call here skips null or empty values. For example, a club whose
        // domain is "" leaves "primary_club.domain" unwritten.
        putStringPref("primary_club.domain", club.domain)
        putStringPref("primary_club.facebook_url", club.facebookPage)
        putStringPref("primary_club.pro_link", club.proLink)
        putStringPref("primary_club.logo", club.logo)
        putStringPref("primary_club.logo_bg", club.background)
        putStringPref("primary_club.android_application_id", club.androidAppId)
        putStringPref("primary_club.neo_health_affiliate_club_shop_link", club.affiliateShopLink)
        putStringPref("primary_club.language", club.lang)
        putStringPref("primary_club.country_code", club.countryCode)
        putStringPref("primary_club.currency_sign", club.currencySign)
        // The colour fields and the portal group id are stored as Ints, with no null check or
        // fallback.
        CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "primary_club.gradient_start", club.gradientLight)
        CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "primary_club.gradient_end", club.gradientDark)
        CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "primary_club.accent_color", club.accentColor)
        CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "primary_club.colour", club.color)
        CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "primary_club.portal_group_id", club.portalGroupId)
        CommonUtils.putBooleanPreference(VelratoAppBase.prefs.preferences, "primary_club.is_nonfitness", club.isNonFitness)
        CommonUtils.putBooleanPreference(VelratoAppBase.prefs.preferences, "primary_club.is_freemium_coaching", club.isFreemiumCoaching)

        // The !! throws a NullPointerException if features is null. An empty list writes no
        // feature keys at all.
        for (clubFeature in club.features!!) {
            // A feature whose option is null is skipped. Options not named in the when below fall
            // through to the empty else branch and store nothing.
            clubFeature.option?.let { option ->
                when (option) {
                    ClubFeatureOption.QR_CODES -> putFeatureEnabled("feature.enable_qrcodes", clubFeature.enabled)
                    ClubFeatureOption.COMMUNITY -> putFeatureEnabled("feature.enable_community", clubFeature.enabled)
                    ClubFeatureOption.CHALLENGES -> putFeatureEnabled("feature.enable_challenges", clubFeature.enabled)
                    ClubFeatureOption.PROGRESS_TRACKER -> putFeatureEnabled("feature.enable_progress_tracker", clubFeature.enabled)
                    ClubFeatureOption.ACTIVITY_CALENDAR -> putFeatureEnabled("feature.enable_activity_calendar", clubFeature.enabled)
                    ClubFeatureOption.TRAINING -> putFeatureEnabled("feature.enable_training", clubFeature.enabled)
                    ClubFeatureOption.CLUB_PLANS -> putFeatureEnabled("feature.enable_club_plans", clubFeature.enabled)
                    ClubFeatureOption.PLATFORM_PLANS -> putFeatureEnabled("feature.enable_platform_plans", clubFeature.enabled)
                    ClubFeatureOption.PLAN_CREATION -> putFeatureEnabled("feature.enable_plan_creation", clubFeature.enabled)
                    ClubFeatureOption.CUSTOM_HOME_SCREEN -> putFeatureEnabled("feature.enable_custom_homescreen", clubFeature.enabled)
                    ClubFeatureOption.COACHES_COACH_ALL -> putFeatureEnabled("feature.enable_coaches_coach_all_clients", clubFeature.enabled)
                    ClubFeatureOption.TOUCH_APP -> putFeatureEnabled("feature.enable_touch_app", clubFeature.enabled)
                    ClubFeatureOption.NUTRITION -> putFeatureEnabled("feature.enable_nutrition", clubFeature.enabled)
                    ClubFeatureOption.NEO_HEALTH_ONYX -> putFeatureEnabled("feature.enable_neo_health_onyx", clubFeature.enabled)
                    ClubFeatureOption.NEO_HEALTH_ONE -> putFeatureEnabled("feature.enable_neo_health_one", clubFeature.enabled)
                    ClubFeatureOption.NEO_HEALTH_GO -> putFeatureEnabled("feature.enable_neo_health_go", clubFeature.enabled)
                    ClubFeatureOption.NEO_HEALTH_PULSE -> putFeatureEnabled("feature.enable_neo_health_pulse", clubFeature.enabled)
                    // Keys do not always follow the enum names. For example, CLUB_FINDER is stored
                    // as "feature.enable_club_picker" and VIEW_CREDITS as
                    // "feature.clients_can_view_credits", so readers must use the exact strings in
                    // this table.
                    ClubFeatureOption.CLUB_FINDER -> putFeatureEnabled("feature.enable_club_picker", clubFeature.enabled)
                    ClubFeatureOption.COACH_FINDER -> putFeatureEnabled("feature.enable_coach_finder", clubFeature.enabled)
                    ClubFeatureOption.QUESTIONNAIRES -> putFeatureEnabled("feature.enable_questionnaires", clubFeature.enabled)
                    ClubFeatureOption.VIEW_CREDITS -> putFeatureEnabled("feature.clients_can_view_credits", clubFeature.enabled)
                    ClubFeatureOption.ADMINISTRATION_MODULE -> putFeatureEnabled("feature.enable_administration_module", clubFeature.enabled)
                    ClubFeatureOption.SCHEDULE -> putFeatureEnabled("feature.enable_schedule", clubFeature.enabled)
                    ClubFeatureOption.CUSTOM_GOALS -> putFeatureEnabled("feature.enable_custom_goals", clubFeature.enabled)
                    ClubFeatureOption.ACCOUNT_INFO -> putFeatureEnabled("feature.enable_club_account_info", clubFeature.enabled)
                    ClubFeatureOption.HABITS -> putFeatureEnabled("feature.enable_habits", clubFeature.enabled)
                    ClubFeatureOption.APP_INTAKE_PERSONAL_INFO -> putFeatureEnabled("feature.enable_app_intake_personal_info", clubFeature.enabled)
                    // For this option, enabled true is stored under a key that means gender
                    // options are hidden.
                    ClubFeatureOption.HIDE_GENDER -> putFeatureEnabled("feature.hide_all_gender_options", clubFeature.enabled)
                    ClubFeatureOption.FITNESS_ON_DEMAND -> putFeatureEnabled("feature.enable_fitness_on_demand", clubFeature.enabled)
                    ClubFeatureOption.FITNESS_ON_DEMAND_FOR_NON_PRO_USERS -> putFeatureEnabled("feature.enable_fitness_on_demand_for_non_pro_users", clubFeature.enabled)
                    ClubFeatureOption.MINDVIBE -> putFeatureEnabled("feature.enable_mindvibe", clubFeature.enabled)
                    // If two features share the same option, the later one in the list wins,
                    // because it rewrites the same key.
                    ClubFeatureOption.CLASS_SCHEDULE_DAY_VIEW -> putFeatureEnabled("feature.enable_schedule_day_view", clubFeature.enabled)
                    else -> {
                    }
                }
            }
        }

        // The three membership keys are written only when the club has a coach membership. The
        // type name, the tier taken from type.simpleName, and the maximum client count are stored
        // together.
        club.coachMembership?.let { membership ->
            CommonUtils.putStringPreference(VelratoAppBase.prefs.preferences, "primary_club.coach_app_membership_type", membership.typeName)
            CommonUtils.putStringPreference(VelratoAppBase.prefs.preferences, "primary_club.coach_app_membership_tier", membership.type.simpleName)
            CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "primary_club.coach_app_membership_max_clients", membership.maxClients)
        }

        // Home screen settings are written only when present; a null value leaves those keys
        // untouched here.
        club.customHomeScreenSettings?.let { saveHomeScreenSettings(it) }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value leaves the existing
     * preference as it is.
     */
    fun putStringPref(key: String?, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            CommonUtils.putStringPreference(VelratoAppBase.prefs.preferences, key, value)
        }
    }

    /**
     * Open, so that a subclass can change how a single feature flag is stored; saveClub routes
     * every feature through this method.
     */
    open fun putFeatureEnabled(featureName: String, featureIsEnabled: Boolean) {
        CommonUtils.putBooleanPreference(VelratoAppBase.prefs.preferences, featureName, featureIsEnabled)
    }

    /**
     * Most string settings go through putStringPref and skip empty values. The header background
     * type, the background image flag and the overlay opacity are always written, using "", false
     * and 1.0f when absent.
     */
    fun saveHomeScreenSettings(homeScreenSettings: CustomHomeScreenSettings) {
        putStringPref("primary_club.homescreen_background_color", homeScreenSettings.backgroundColor)
        putStringPref("primary_club.horizontal_text_alignment", homeScreenSettings.horizontalTextAlignment)
        CommonUtils.putBooleanPreference(VelratoAppBase.prefs.preferences, "primary_club.text_shadow_enabled", homeScreenSettings.isTextShadowEnabled)
        CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "primary_club.items_per_row", homeScreenSettings.itemsPerRow)
        putStringPref("primary_club.homescreen_items_shape", homeScreenSettings.homeScreenItemsShape)
        // Unlike the other strings, a null value is written as "", which replaces any earlier
        // value.
        CommonUtils.putStringPreference(VelratoAppBase.prefs.preferences, "primary_club.header_background_type", homeScreenSettings.headerBackgroundType ?: "")
        CommonUtils.putBooleanPreference(VelratoAppBase.prefs.preferences, "primary_club.use_background_image", homeScreenSettings.useBackgroundImage ?: false)
        putStringPref("primary_club.background_image", homeScreenSettings.backgroundImage)
        putStringPref("primary_club.background_overlay_color", homeScreenSettings.backgroundOverlayColor)
        // Written through its own editor; apply() updates the in-memory preferences at once and
        // saves to disk in the background.
        VelratoAppBase.prefs.preferences.edit().putFloat("primary_club.background_overlay_opacity", homeScreenSettings.backgroundOverlayOpacity
                ?: 1.0f).apply()
        // Fall back to full opacity when no value is set
        putStringPref("primary_club.homescreen_tile_border_color", homeScreenSettings.tileBorderColor)
    }
}

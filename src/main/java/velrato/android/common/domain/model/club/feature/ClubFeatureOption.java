/*
 * Lists the club feature switches, each tied to the settings key that names it, and turns a key
 * string back into its constant.
 */
package velrato.android.common.domain.model.club.feature;

import org.jetbrains.annotations.NotNull;

public enum ClubFeatureOption {
    QR_CODES("enable_qrcodes"),
    COMMUNITY("enable_community"),
    CHALLENGES("enable_challenges"),
    PROGRESS_TRACKER("enable_progress_tracker"),
    ACTIVITY_CALENDAR("enable_activity_calendar"),
    TRAINING("enable_training"),
    CLUB_PLANS("enable_club_plans"),
    PLATFORM_PLANS("enable_platform_plans"),
    PLAN_CREATION("enable_plan_creation"),
    CUSTOM_HOME_SCREEN("enable_custom_homescreen"),
    COACHES_COACH_ALL("enable_coaches_coach_all"),
    TOUCH_APP("enable_touch_app"),
    NUTRITION("enable_nutrition"),
    EXTRA_CALORIES("enable_extra_calories"),
    NEO_HEALTH_ONYX("enable_neo_health_onyx"),
    NEO_HEALTH_ONE("enable_neo_health_one"),
    NEO_HEALTH_GO("enable_neo_health_go"),
    NEO_HEALTH_PULSE("enable_neo_health_pulse"),
    CLUB_FINDER("enable_clubfinder"),
    COACH_FINDER("enable_coach_finder"),
    QUESTIONNAIRES("enable_questionnaires"),
    VIEW_CREDITS("clients_can_view_credits"),
    ADMINISTRATION_MODULE("enable_administration_module"),
    SCHEDULE("enable_schedule"),
    CUSTOM_GOALS("enable_custom_goals"),
    ACCOUNT_INFO("feature_club_account_info"),
    HABITS("enable_habits"),
    APP_INTAKE_PERSONAL_INFO("enable_app_intake_personal_info"),
    HIDE_GENDER("hide_all_gender_options"),
    FITNESS_ON_DEMAND("enable_fitness_on_demand"),
    FITNESS_ON_DEMAND_FOR_NON_PRO_USERS("enable_fitness_on_demand_for_non_pro_users"),
    MINDVIBE("enable_mindvibe"),
    CLASS_SCHEDULE_DAY_VIEW("enable_class_schedule_day_view");

    /**
     * Holds the settings key, such as enable_habits, not the constant name; getName and toString
     * both return it.
     */
    public String mName;

    ClubFeatureOption(String name) {
        mName = name;
    }

    /**
     * Scans values in declaration order and returns the first whose key equals the string exactly,
     * case included; "enable_habits" gives HABITS, while "HABITS", "Enable_habits" or null match
     * nothing and raise the checked UnknownClubFeatureOption.
     */
    public static ClubFeatureOption fromString(String string) throws UnknownClubFeatureOption {
        for (ClubFeatureOption feature : values()) {
            if (feature.getName().equals(string)) {
                return feature;
            }
        }
        throw new UnknownClubFeatureOption();
    }

    public String getName() {
        return mName;
    }

    @NotNull
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Checked exception, so callers of fromString must catch or declare it for keys this list does
     * not hold.
     */
    public static class UnknownClubFeatureOption extends Exception {
    }
}

/*
 * Holds one club's feature settings as 29 public boolean fields, which its LoganSquare mapper
 * reads from and writes to JSON keys spelled exactly like the field names. Booleans default to
 * false, so a key missing from the payload, a JSON null and an explicit false all end up the same,
 * and the model cannot tell them apart.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

/**
 * Data from the API that represents a club's features.
 */
@JsonObject
public class ClubFeatureJsonModel implements JsonModel {

    /**
     * Field names double as JSON keys, so renaming one changes the key the mapper reads and
     * writes.
     */
    @JsonField public boolean clients_can_view_credits;
    @JsonField public boolean enable_activity_calendar;
    @JsonField public boolean enable_administration_module;
    @JsonField public boolean enable_challenges;
    @JsonField public boolean enable_class_schedule_day_view;
    @JsonField public boolean enable_club_plans;
    @JsonField public boolean enable_clubfinder;
    @JsonField public boolean enable_coach_finder;
    @JsonField public boolean enable_coaches_coach_all;
    @JsonField public boolean enable_community;
    @JsonField public boolean enable_custom_goals;
    @JsonField public boolean enable_custom_homescreen;
    @JsonField public boolean enable_extra_calories;
    @JsonField public boolean enable_fitness_on_demand;
    /**
     * Separate from enable_fitness_on_demand: each is read only from its own exact key.
     */
    @JsonField public boolean enable_fitness_on_demand_for_non_pro_users;
    @JsonField public boolean enable_habits;
    @JsonField public boolean enable_mindvibe;
    @JsonField public boolean enable_nutrition;
    @JsonField public boolean enable_plan_creation;
    @JsonField public boolean enable_platform_plans;
    @JsonField public boolean enable_progress_tracker;
    @JsonField public boolean enable_qrcodes;
    @JsonField public boolean enable_questionnaires;
    @JsonField public boolean enable_schedule;
    @JsonField public boolean enable_touch_app;
    @JsonField public boolean enable_training;
    @JsonField public boolean feature_club_account_info;
    @JsonField public boolean hide_all_gender_options;
    @JsonField public boolean hide_app_intake_personal_info;

}

/*
 * Converts ClubFeatureJsonModel to and from JSON with LoganSquare over Jackson's streaming API.
 * parse steps through one JSON object and gives each key to parseField. parseField matches the
 * name exactly against the model's 29 boolean flags, converts the value with getValueAsBoolean,
 * and passes over any key it does not know. serialize writes all 29 flags back in a fixed
 * alphabetical order, with no null checks because primitives cannot be null. A model read from
 * sparse JSON therefore writes back with every key present, and the missing ones come out as
 * false.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubFeatureJsonModel$$JsonObjectMapper extends JsonMapper<ClubFeatureJsonModel> {

  @Override
  public ClubFeatureJsonModel parse(JsonParser jsonParser) throws IOException {
    ClubFeatureJsonModel instance = new ClubFeatureJsonModel();
    // A fresh parser has no current token yet, so stepping once puts a top-level call on
    // START_OBJECT; a nested call from a parent mapper already sits there and skips this.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or a bare true, returns null rather than an
    // all-false model; skipChildren consumes an array value so the caller's parser ends just past
    // it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and hands both to parseField; the loop stops at
    // this object's own END_OBJECT because nested values are skipped below.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array, skipChildren jumps to its closing token. So
      // {"enable_habits":{"a":1}} sets enable_habits to false, since getValueAsBoolean gives false
      // for START_OBJECT, and parsing carries on with the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClubFeatureJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsBoolean maps JSON true to true and false or null to false, a whole number to true
    // unless it is 0, and the string "true" to true; other values, such as "yes" or 2.5, fall back
    // to false.
    if ("clients_can_view_credits".equals(fieldName)) {
      instance.clients_can_view_credits = jsonParser.getValueAsBoolean();
    } else if ("enable_activity_calendar".equals(fieldName)) {
      instance.enable_activity_calendar = jsonParser.getValueAsBoolean();
    } else if ("enable_administration_module".equals(fieldName)) {
      instance.enable_administration_module = jsonParser.getValueAsBoolean();
    } else if ("enable_challenges".equals(fieldName)) {
      instance.enable_challenges = jsonParser.getValueAsBoolean();
    } else if ("enable_class_schedule_day_view".equals(fieldName)) {
      instance.enable_class_schedule_day_view = jsonParser.getValueAsBoolean();
    } else if ("enable_club_plans".equals(fieldName)) {
      instance.enable_club_plans = jsonParser.getValueAsBoolean();
    } else if ("enable_clubfinder".equals(fieldName)) {
      instance.enable_clubfinder = jsonParser.getValueAsBoolean();
    } else if ("enable_coach_finder".equals(fieldName)) {
      instance.enable_coach_finder = jsonParser.getValueAsBoolean();
    } else if ("enable_coaches_coach_all".equals(fieldName)) {
      instance.enable_coaches_coach_all = jsonParser.getValueAsBoolean();
    } else if ("enable_community".equals(fieldName)) {
      instance.enable_community = jsonParser.getValueAsBoolean();
    } else if ("enable_custom_goals".equals(fieldName)) {
      instance.enable_custom_goals = jsonParser.getValueAsBoolean();
    } else if ("enable_custom_homescreen".equals(fieldName)) {
      instance.enable_custom_homescreen = jsonParser.getValueAsBoolean();
    } else if ("enable_extra_calories".equals(fieldName)) {
      instance.enable_extra_calories = jsonParser.getValueAsBoolean();
    } else if ("enable_fitness_on_demand".equals(fieldName)) {
      instance.enable_fitness_on_demand = jsonParser.getValueAsBoolean();
    } else if ("enable_fitness_on_demand_for_non_pro_users".equals(fieldName)) {
      // equals compares whole names, so this longer key never sets enable_fitness_on_demand above,
      // and each of the two flags is read from its own key only.
      instance.enable_fitness_on_demand_for_non_pro_users = jsonParser.getValueAsBoolean();
    } else if ("enable_habits".equals(fieldName)) {
      instance.enable_habits = jsonParser.getValueAsBoolean();
    } else if ("enable_mindvibe".equals(fieldName)) {
      instance.enable_mindvibe = jsonParser.getValueAsBoolean();
    } else if ("enable_nutrition".equals(fieldName)) {
      instance.enable_nutrition = jsonParser.getValueAsBoolean();
    } else if ("enable_plan_creation".equals(fieldName)) {
      instance.enable_plan_creation = jsonParser.getValueAsBoolean();
    } else if ("enable_platform_plans".equals(fieldName)) {
      instance.enable_platform_plans = jsonParser.getValueAsBoolean();
    } else if ("enable_progress_tracker".equals(fieldName)) {
      instance.enable_progress_tracker = jsonParser.getValueAsBoolean();
    } else if ("enable_qrcodes".equals(fieldName)) {
      instance.enable_qrcodes = jsonParser.getValueAsBoolean();
    } else if ("enable_questionnaires".equals(fieldName)) {
      instance.enable_questionnaires = jsonParser.getValueAsBoolean();
    } else if ("enable_schedule".equals(fieldName)) {
      instance.enable_schedule = jsonParser.getValueAsBoolean();
    } else if ("enable_touch_app".equals(fieldName)) {
      instance.enable_touch_app = jsonParser.getValueAsBoolean();
    } else if ("enable_training".equals(fieldName)) {
      // Key spellings must match the JSON exactly, including ones without the enable_ prefix such
      // as this one; a key spelled differently leaves the flag at false.
      instance.enable_training = jsonParser.getValueAsBoolean();
    } else if ("feature_club_account_info".equals(fieldName)) {
      instance.feature_club_account_info = jsonParser.getValueAsBoolean();
    } else if ("hide_all_gender_options".equals(fieldName)) {
      instance.hide_all_gender_options = jsonParser.getValueAsBoolean();
    } else if ("hide_app_intake_personal_info".equals(fieldName)) {
      // There is no else branch. An unrecognised key is ignored here and its value skipped in
      // parse, a flag whose key is absent keeps its default of false, and a key repeated in one
      // object keeps its last value.
      instance.hide_app_intake_personal_info = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(ClubFeatureJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing writeStartAndEnd as false lets a parent mapper write these keys into an object it
    // has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Every flag is written on every call, so a freshly constructed model serializes to 29 keys
    // all set to false.
    boolean localized_clients_can_view_credits = object.clients_can_view_credits;
    jsonGenerator.writeFieldName("clients_can_view_credits");
    jsonGenerator.writeBoolean(localized_clients_can_view_credits);

    boolean localized_enable_activity_calendar = object.enable_activity_calendar;
    jsonGenerator.writeFieldName("enable_activity_calendar");
    jsonGenerator.writeBoolean(localized_enable_activity_calendar);

    boolean localized_enable_administration_module = object.enable_administration_module;
    jsonGenerator.writeFieldName("enable_administration_module");
    jsonGenerator.writeBoolean(localized_enable_administration_module);

    boolean localized_enable_challenges = object.enable_challenges;
    jsonGenerator.writeFieldName("enable_challenges");
    jsonGenerator.writeBoolean(localized_enable_challenges);

    boolean localized_enable_class_schedule_day_view = object.enable_class_schedule_day_view;
    jsonGenerator.writeFieldName("enable_class_schedule_day_view");
    jsonGenerator.writeBoolean(localized_enable_class_schedule_day_view);

    boolean localized_enable_club_plans = object.enable_club_plans;
    jsonGenerator.writeFieldName("enable_club_plans");
    jsonGenerator.writeBoolean(localized_enable_club_plans);

    boolean localized_enable_clubfinder = object.enable_clubfinder;
    jsonGenerator.writeFieldName("enable_clubfinder");
    jsonGenerator.writeBoolean(localized_enable_clubfinder);

    // The write order follows the alphabetical field list and has no effect on parse, which
    // matches keys by name in any order.
    boolean localized_enable_coach_finder = object.enable_coach_finder;
    jsonGenerator.writeFieldName("enable_coach_finder");
    jsonGenerator.writeBoolean(localized_enable_coach_finder);

    boolean localized_enable_coaches_coach_all = object.enable_coaches_coach_all;
    jsonGenerator.writeFieldName("enable_coaches_coach_all");
    jsonGenerator.writeBoolean(localized_enable_coaches_coach_all);

    boolean localized_enable_community = object.enable_community;
    jsonGenerator.writeFieldName("enable_community");
    jsonGenerator.writeBoolean(localized_enable_community);

    boolean localized_enable_custom_goals = object.enable_custom_goals;
    jsonGenerator.writeFieldName("enable_custom_goals");
    jsonGenerator.writeBoolean(localized_enable_custom_goals);

    boolean localized_enable_custom_homescreen = object.enable_custom_homescreen;
    jsonGenerator.writeFieldName("enable_custom_homescreen");
    jsonGenerator.writeBoolean(localized_enable_custom_homescreen);

    boolean localized_enable_extra_calories = object.enable_extra_calories;
    jsonGenerator.writeFieldName("enable_extra_calories");
    jsonGenerator.writeBoolean(localized_enable_extra_calories);

    boolean localized_enable_fitness_on_demand = object.enable_fitness_on_demand;
    jsonGenerator.writeFieldName("enable_fitness_on_demand");
    jsonGenerator.writeBoolean(localized_enable_fitness_on_demand);

    // Written under its full key, separate from enable_fitness_on_demand above, so the two flags
    // round-trip independently.
    boolean localized_enable_fitness_on_demand_for_non_pro_users = object.enable_fitness_on_demand_for_non_pro_users;
    jsonGenerator.writeFieldName("enable_fitness_on_demand_for_non_pro_users");
    jsonGenerator.writeBoolean(localized_enable_fitness_on_demand_for_non_pro_users);

    boolean localized_enable_habits = object.enable_habits;
    jsonGenerator.writeFieldName("enable_habits");
    jsonGenerator.writeBoolean(localized_enable_habits);

    boolean localized_enable_mindvibe = object.enable_mindvibe;
    jsonGenerator.writeFieldName("enable_mindvibe");
    jsonGenerator.writeBoolean(localized_enable_mindvibe);

    boolean localized_enable_nutrition = object.enable_nutrition;
    jsonGenerator.writeFieldName("enable_nutrition");
    jsonGenerator.writeBoolean(localized_enable_nutrition);

    boolean localized_enable_plan_creation = object.enable_plan_creation;
    jsonGenerator.writeFieldName("enable_plan_creation");
    jsonGenerator.writeBoolean(localized_enable_plan_creation);

    boolean localized_enable_platform_plans = object.enable_platform_plans;
    jsonGenerator.writeFieldName("enable_platform_plans");
    jsonGenerator.writeBoolean(localized_enable_platform_plans);

    boolean localized_enable_progress_tracker = object.enable_progress_tracker;
    jsonGenerator.writeFieldName("enable_progress_tracker");
    jsonGenerator.writeBoolean(localized_enable_progress_tracker);

    boolean localized_enable_qrcodes = object.enable_qrcodes;
    jsonGenerator.writeFieldName("enable_qrcodes");
    jsonGenerator.writeBoolean(localized_enable_qrcodes);

    boolean localized_enable_questionnaires = object.enable_questionnaires;
    jsonGenerator.writeFieldName("enable_questionnaires");
    jsonGenerator.writeBoolean(localized_enable_questionnaires);

    boolean localized_enable_schedule = object.enable_schedule;
    jsonGenerator.writeFieldName("enable_schedule");
    jsonGenerator.writeBoolean(localized_enable_schedule);

    boolean localized_enable_touch_app = object.enable_touch_app;
    jsonGenerator.writeFieldName("enable_touch_app");
    jsonGenerator.writeBoolean(localized_enable_touch_app);

    boolean localized_enable_training = object.enable_training;
    jsonGenerator.writeFieldName("enable_training");
    jsonGenerator.writeBoolean(localized_enable_training);

    // Keys are written verbatim, so this one and the hide_ keys below keep the exact names
    // parseField matches on, and a serialized model parses back to equal flag values.
    boolean localized_feature_club_account_info = object.feature_club_account_info;
    jsonGenerator.writeFieldName("feature_club_account_info");
    jsonGenerator.writeBoolean(localized_feature_club_account_info);

    boolean localized_hide_all_gender_options = object.hide_all_gender_options;
    jsonGenerator.writeFieldName("hide_all_gender_options");
    jsonGenerator.writeBoolean(localized_hide_all_gender_options);

    boolean localized_hide_app_intake_personal_info = object.hide_app_intake_personal_info;
    jsonGenerator.writeFieldName("hide_app_intake_personal_info");
    jsonGenerator.writeBoolean(localized_hide_app_intake_personal_info);
    // Closes the object only when this call opened it, which keeps nested use balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Lists the app's screens for analytics, each with its name string in screenName. Constants are
 * grouped by area of the app, and the string often differs from the constant name, so search by
 * the string when matching a screen name back to code. One string is shared by two constants, so
 * screenName does not identify a screen uniquely.
 */
package velrato.android.common.data.analytics

enum class AnalyticsScreen(val screenName: String) {

  /**
   * Both CMA connect screens use signup_ strings; the login one is signup_custom_connect, not a
   * login_ name.
   */
  CMA_SIGNUP_CONNECT("signup_custom_start"),
  CMA_LOGIN_CONNECT("signup_custom_connect"),

  CMA_ACCESS("login_cma"),
  COACH_ACCESS("login_coach"),
  FITNESS_ACCESS("login_fitness"),

  /**
   * intake_select_coach here is also the string of INTAKE_SELECT_COACH further down, so the two
   * screens carry the same name.
   */
  FITNESS_ONBOARDING_COACH_SELECT("intake_select_coach"),
  FITNESS_ONBOARDING_PERSONAL_INFO("intake_personal_info"),
  FITNESS_ONBOARDING_BECOME_PRO("intake_become_pro"),

  HOME_CHS("home_chs"),
  HOME_CALENDAR("home_calendar"),
  HOME_COMMUNITY("home_community"),
  HOME_ME("home_me"),
  HOME_EXPLORE("home_explore"),
  NOTIFICATION_CENTER("notification_center"),

  HABITS_OVERVIEW("habits_overview"),
  HABITS_SETTINGS("habits_settings"),
  /**
   * The detail screen of habit settings is named habit_type_personalize.
   */
  HABITS_SETTINGS_DETAIL("habit_type_personalize"),

  /**
   * Diary screens use diary or diary_ strings rather than overview or training names; for example,
   * TRAINING_DETAILS becomes diary_training_detail.
   */
  DIARY_OVERVIEW("diary"),
  TRAINING_DETAILS("diary_training_detail"),
  TRAINING_DETAILS_ONBOARDING("diary_training_introduction"),
  TRAINING_SUMMARY("training_summary"),
  DIARY_MONTH_CALENDAR("diary_month_calendar"),

  WORKOUT_OVERVIEW("workout_library"),
  WORKOUT_SEARCH_RESULT("workout_library_filter_results"),
  WORKOUT_FILTER("workout_library_filter"),
  WORKOUT_DETAIL("workout_detail"),
  /**
   * The scheduler screen is named workout_plan_in.
   */
  WORKOUT_SCHEDULAR("workout_plan_in"),
  WORKOUT_EDITOR("workout_editor"),
  WORKOUT_HISTORY("workout_history"),

  PROGRESS_OVERVIEW("progress_overview"),
  /**
   * Body composition is named progress_body_metrics.
   */
  PROGRESS_BODY_COMPOSITION("progress_body_metrics"),
  PROGRESS_DETAIL("progress_detail"),
  PROGRESS_SELECTOR("progress_selector"),

  CLUB_DETAIL("club_detail"),
  CLUB_FINDER("club_finder"),
  CLUB_FINDER_CLUB_DETAIL("club_finder_club_detail"),
  CLUB_SWITCHER("club_switch"),

  COACH_CLUB_SWITCHER("club_switch_coach"),

  SCHEDULE_OVERVIEW("class_schedule"),
  SCHEDULE_EVENT_DETAIL("class_schedule_event_detail"),
  SCHEDULE_WEB("class_schedule_webview"),

  SETTINGS("app_settings"),
  SETTINGS_ACCOUNT("app_settings_account"),
  SETTINGS_NOTFICATIONS("app_settings_notifications"),
  SETTINGS_PRIVACY("app_settings_privacy"),
  SETTINGS_HELP("app_settings_help"),
  SETTINGS_PLAYER("app_settings_player"),
  SETTINGS_GRANT_ACCESS("app_settings_grant_access"),

  USER_PROFILE("user_profile"),
  USER_PROFILE_ME("user_profile_me"),
  USER_FOLLOWERS("user_profile_followers"),
  USER_FOLLOWING("user_profile_following"),
  USER_LIKERS("user_profile_likers"),

  CHALLENGE_OVERVIEW("challenge_overview"),
  CHALLENGE_DETAIL("challenge_detail"),
  ACHIEVEMENTS_OVERVIEW("achievement_overview"),

  GROUP_OVERVIEW("group_overview"),
  GROUP_MEMBERS("group_members"),
  /**
   * SOCIAL_SEARCH is the group search, community_search_group, paired with SEARCH_USERS as
   * community_search_user.
   */
  SOCIAL_SEARCH("community_search_group"),
  SEARCH_USERS("community_search_user"),
  GROUP_DETAIL("group_detail"),

  STREAM_ITEM_DETAIL("stream_item"),
  STREAM_ITEM_LIKERS("stream_item_likers"),
  /**
   * Stream strings differ from the constant names: STREAM_ITEM_DETAIL is stream_item and
   * COMPOSE_POST is stream_writepost.
   */
  COMPOSE_POST("stream_writepost"),

  /**
   * Upgrade screens all start with upgrade_, and the coach memberships screen is upgrade_freemium.
   */
  PRO_FEATURES("upgrade_pro_b2c"),
  PRO_PRICING("upgrade_pro_b2c_buy"),
  PRO_PLATFORM("upgrade_pro_b2b"),
  COACH_MEMBERSHIPS("upgrade_freemium"),

  /**
   * The NEO_HEALTH_ONYX screens use scale_ strings, while the other device settings use their own
   * short prefixes, such as pulse_settings.
   */
  NEO_HEALTH_ONYX_MEASUREMENT("scale_data"),
  NEO_HEALTH_ONYX_MEASURE("scale_measure"),
  CONNECTION_OVERVIEW("connection_overview"),

  NEO_HEALTH_ONYX_SETTINGS("scale_settings"),
  NEO_HEALTH_PULSE_SETTINGS("pulse_settings"),
  NEO_HEALTH_GO_SETTINGS("go_settings"),
  NEO_HEALTH_ONE_SETTINGS("one_settings"),

  QR_SCANNER("qr_scanner"),
  QR_GENERATOR("qr_generator"),

  HEART_RATE_MEASURE("heartrate_measure"),
  HEART_RATE_RESULT("heartrate_result"),
  HEART_RATE_LEGENDA("heartrate_legenda"),

  /**
   * In the coach finder screens, COACH_OVERVIEW is coach_finder and the editor is
   * coach_finder_edit_profile.
   */
  COACH_OVERVIEW("coach_finder"),
  COACH_DETAIL("coach_finder_detail"),
  COACH_PROFILE_EDITOR("coach_finder_edit_profile"),

  /**
   * Check-in screens are named after barcodes, as barcodes_overview and barcodes_create.
   */
  CHECK_IN_BARCODE("barcodes_overview"),
  CHECK_IN_BARCODE_CREATE("barcodes_create"),

  WEB_PAGE("webview"),

  COACH_ONBOARDING_BASIC_INFO("intake_coach_details"),
  COACH_ONBOARDING_SURVEY("intake_coach_questionnaire"),
  COACH_ONBOARDING_EXPLAIN_STEP_1("intake_coach_explainer_1"),
  COACH_ONBOARDING_EXPLAIN_STEP_2("intake_coach_explainer_2"),
  COACH_ONBOARDING_EXPLAIN_STEP_3("intake_coach_explainer_3"),
  COACH_ONBOARDING_EXPLAIN_STEP_4("intake_coach_explainer_4"),

  COACH_HOME_CLIENT_LIST("coach_client_list"),
  COACH_HOME_LIBRARY("coach_library"),
  COACH_HOME_ACCOUNT("coach_account"),
  COACH_ADD_CLIENT_BASIC_INFO("coach_add_client_basic"),
  COACH_ADD_CLIENT_ADVANCED_INFO("coach_add_client_advanced"),
  COACH_SELECT_CLIENTS("coach_mass_select_clients"),
  COACH_CLIENT_DETAIL_PLAN("coach_client_detail_plan"),
  COACH_CLIENT_DETAIL_PERFORMANCE("coach_client_detail_performance"),
  COACH_CLIENT_DETAIL_NOTES("coach_client_detail_notes"),
  COACH_CLIENT_DETAIL_COACHING("coach_client_detail_coaching"),
  COACH_CLIENT_DETAIL_ACCOUNT("coach_client_detail_account"),
  EDIT_CLIENT_BASIC_INFO("coach_client_edit_basic_info"),
  EDIT_CLIENT_ADDRESS("coach_client_edit_address"),
  EDIT_CLIENT_BANK("coach_client_edit_bank"),
  /**
   * Client pro detail is named coach_client_edit_pro, and client credit detail is
   * coach_client_edit_products.
   */
  CLIENT_PRO_DETAIL("coach_client_edit_pro"),
  CLIENT_CREDIT_DETAIL("coach_client_edit_products"),
  CLIENT_INTAKE("coach_client_intake_edit"),
  CLIENT_MEDICAL_INFO("coach_client_intake_medical_edit"),
  COACH_NOTE_COMPOSE("coach_note_compose"),

  ACTIVITY_LIBRARY("activity_library"),
  ACTIVITY_DETAIL("activity_detail"),
  ACTIVITY_HISTORY("activity_history"),
  ACTIVITY_INSTRUCTIONS("activity_instructions"),
  ACTIVITY_PLAYER("activity_player"),
  ACTIVITY_EDITOR("activity_editor"),

  FOOD_APP("food_app"),

  EXPLORE_SEARCH("explore_search"),

  INTAKE_NAME("intake_name"),
  INTAKE_GOAL("intake_goal"),
  INTAKE_LEVEL("intake_level"),
  INTAKE_HEALTH_CONNECTION("intake_health_connection"),
  INTAKE_GENDER("intake_gender"),
  INTAKE_BIRTHDAY("intake_birthday"),
  INTAKE_HEIGHT("intake_height"),
  INTAKE_WEIGHT("intake_weight"),
  /**
   * This has the same string as FITNESS_ONBOARDING_COACH_SELECT above.
   */
  INTAKE_SELECT_COACH("intake_select_coach"),
  INTAKE_MY_PLAN("intake_my_plan"),

  MY_PLAN("my_plan"),

  /**
   * The overview string ends in library, not overview.
   */
  VIDEO_ON_DEMAND_OVERVIEW("video_on_demand_library"),
  VIDEO_ON_DEMAND_VIDEO_DETAIL("video_on_demand_detail");

}

/*
 * Lists the analytics events the app can name, each carrying the string form of the event in
 * technicalName. Most strings are lowercase snake_case starting with action_ and follow the
 * constant name, but several differ from it, and the video ones at the end use spaced title case.
 */
package velrato.android.common.data.analytics

/**
 * Code that needs the event string reads technicalName, so renaming a constant leaves
 * technicalName, and so the event text, unchanged.
 */
enum class AnalyticsEvent constructor(val technicalName: String) {

  SCREEN_EVENT("screen_event"),

  // generic action events
  ACTION_LOGIN_SUCCESSFUL("action_login_successful"),
  ACTION_SIGNUP_SUCCESSFUL("action_signup_successful"),
  ACTION_CHS_TILE_CLICK("action_chs_tile_click"),
  ACTION_CHS_BANNER_CLICK("action_chs_banner_click"),
  ACTION_APP_CREATE_NOTIFICATION("action_app_create_notification"),
  /**
   * The string drops the word with, giving action_app_resume_notification.
   */
  ACTION_APP_RESUME_WITH_NOTIFICATION("action_app_resume_notification"),

  /**
   * Both FAB events use fab_menu in the string, not navigation.
   */
  ACTION_FAB_NAVIGATION_ITEM_CLICKED("action_fab_menu_item_click"),
  ACTION_FAB_MENU_CLICKED("action_fab_menu_click"),

  ACTION_ADD_WORKOUT("action_workout_add"),
  ACTION_JOINED_CHALLENGE("action_challenge_join"),
  ACTION_CLUB_ADDED("action_club_add"),
  ACTION_WORKOUT_CREATED("action_workout_create"),
  ACTION_ADD_BODY_METRIC_MEASUREMENT("action_bodymetric_value_add"),
  /**
   * The freemium purchase is named action_upgrade_freemium, while the pro purchase below uses
   * action_purchase_pro.
   */
  ACTION_FREEMIUM_MEMBERSHIP_PURCHASED("action_upgrade_freemium"),
  ACTION_PRO_MEMBERSHIP_PURCHASED("action_purchase_pro"),

  ACTION_HABIT_GOAL_ACHIEVED("action_habit_goal_achieved"),
  ACTION_HABIT_TYPE_ENABLED("action_habit_type_enable"),
  ACTION_HABIT_TYPE_DISABLED("action_habit_type_disable"),

  ACTION_JOIN_CLASS("action_class_join"),
  ACTION_JOIN_WAITINGLIST_CLASS("action_class_waitinglist_join"),

  ACTION_FILTER_APPLY("action_filter_apply"),
  ACTION_FILTER_TAP("action_filter_tap"),

  /**
   * Schedule events are named after classes in the string, for example
   * action_class_custom_link_click.
   */
  ACTION_SCHEDULE_EVENT_LINK_CLICK("action_class_custom_link_click"),
  ACTION_SCHEDULE_PLAY_CUSTOM_VIDEO("action_play_custom_video"),

  // activity action events
  ACTION_ACTIVITY_PERSONAL_NOTE_ADDED("action_activity_personal_note_added"),
  ACTION_ACTIVITY_DELETE("action_activity_delete"),
  ACTION_ACTIVITY_LINK("action_activity_link"),
  ACTION_ACTIVITY_MOVE("action_activity_move"),
  ACTION_ACTIVITY_DUPLICATE("action_activity_duplicate"),
  ACTION_ACTIVITY_DONE("action_activity_done"),

  // player action events
  ACTION_PLAYER_COMPLETE("action_player_complete"),
  ACTION_PLAYER_SKIP("action_player_skip"),
  ACTION_PLAYER_PAUSE("action_player_pause"),
  ACTION_PLAYER_START("action_player_start"),

  ACTION_ACTIVITY_REST_MODIFY("action_rest_modify"),
  ACTION_ACTIVITY_ADD_MULTIPLE("action_activity_add_multiple"),
  ACTION_ACTIVITY_ADD_SINGLE("action_activity_add_single"),

  // share action events
  ACTION_TRAINING_SHARE_IMAGE_CHANGE("action_training_share_image_change"),
  ACTION_TRAINING_SHARE_CLICK("action_training_share_click"),

  // sync action events
  ACTION_SYNC_STARTED("action_sync_started"),

  // explore action events
  ACTION_EXPLORE_TAB_CLICK("action_explore_tab_clicked"),
  /**
   * The tab event above ends in clicked, while this one and its neighbours end in click.
   */
  ACTION_EXPLORE_ITEM_CLICK("action_explore_item_click"),
  ACTION_EXPLORE_SEARCH_ITEM_CLICK("action_explore_search_item_click"),
  ACTION_EXPLORE_SHOW_ALL_CLICK("action_explore_show_all"),

  // intake action events
  ACTION_INTAKE_START("action_intake_start"),
  ACTION_INTAKE_COMPLETE("action_intake_complete"),
  ACTION_INTAKE_PAUSE("action_intake_pause"),
  ACTION_INTAKE_EXIT("action_intake_exit"),

  // api action
  ACTION_API_CALL("action_api_call"),

  // community action
  ACTION_COMMUNITY_POST("action_community_post"),
  ACTION_GROUP_JOIN("action_group_join"),

  // my plan action
  ACTION_MY_PLAN_CLICK("action_my_plan_click"),

  /**
   * Unlike every other constant, these three strings are title case with spaces, such as Video
   * Play Finished.
   */
  VOD_BILLABLE_PLAY("Billable Play"),
  VOD_PLAY_FINISHED("Video Play Finished"),
  VOD_VIDEO_ERROR("Video Error");

}

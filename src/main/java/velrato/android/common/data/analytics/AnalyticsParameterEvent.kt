/*
 * Lists the parameter keys that can go with analytics events. They are used as map keys in
 * AnalyticsParameterBuilder, and each key's lowercase snake_case string is in parameterName.
 */
package velrato.android.common.data.analytics

enum class AnalyticsParameterEvent constructor(val parameterName: String) {

  SCREEN_NAME("screen_name"),
  CONTENT_TYPE("content_type"),
  CONTENT_NAME("content_name"),
  CONTENT_ID("content_id"),
  INSTRUCTOR_ID("instructor_id"),
  METHOD("method"),
  TARGET_LINK("target_link"),
  TARGET_SCREEN("target_screen"),
  SOURCE("source"),
  VIEW_MODE("view_mode"),
  DURATION("duration"),
  SEARCH_QUERY("search_query"),
  FILTER("filter");

}

/*
 * Lists the kinds of content, each paired with a lowercase technical value string.
 */
package velrato.android.common.domain.model.clubsubscribedcontent

enum class SubscribedContentType(val technicalValue: String) {
    WORKOUTS("workouts"),
    CHALLENGES("challenges"),
    GROUPS("groups")
}

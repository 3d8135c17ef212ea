/*
 * One content type that a club receives from another subscribed club.
 */
package velrato.android.common.domain.model.clubsubscribedcontent

data class SubscribedContent(val clubId: Long, val contentClubClubId: Long, val contentType: String)

package velrato.android.common.domain.model.usercompact

/**
 * The few facts about a user that lists of people show: name, avatar and whether they are online.
 */
data class UserCompact(val id: Int, val name: String?, val imageUrl: String?, val isOnline: Boolean)

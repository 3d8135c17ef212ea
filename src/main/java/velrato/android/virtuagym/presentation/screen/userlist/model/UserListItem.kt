package velrato.android.virtuagym.presentation.screen.userlist.model

/** One user row of the user lists (followers, likers, group members, user search). */
data class UserListItem(
    val id: Int,
    val name: String?,
    val imageUrl: String?,
    val isOnline: Boolean,
)

package velrato.android.virtuagym.presentation.screen.socialsearch._page.group.model

/** One group of the group search: its id, name, thumbnail and number of members. */
data class SearchGroupsItem(
    val id: Int,
    val name: String,
    val imageId: String?,
    val numberOfMembers: Int,
)

package velrato.android.virtuagym.presentation.screen.userlist.model

import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.usercompact.UserCompact
import javax.inject.Inject

/**
 * Converts domain UserCompact objects into the UserListItem models the user list shows, copying
 * id, name, image URL and online flag.
 */
class UserListItemMapper @Inject constructor() : Mapper() {

    /**
     * Makes one item per input element in the same order and returns a new list, so an empty input
     * gives an empty list.
     */
    public fun mapUserCompacts(userCompactList: List<UserCompact>): List<UserListItem> {
        val userList: MutableList<UserListItem> = ArrayList()
        for (userCompact in userCompactList) {
            userList.add(UserListItem(
                    userCompact.id,
                    userCompact.name,
                    userCompact.imageUrl,
                    userCompact.isOnline
            ))
        }
        return userList
    }
}

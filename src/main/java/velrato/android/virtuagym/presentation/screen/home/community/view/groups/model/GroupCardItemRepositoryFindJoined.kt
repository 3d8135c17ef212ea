/*
 * Loads the groups the user has joined, without pending invitations, from the local fitgroup
 * table. It maps each row with the repository's mapper and appends a trailing "more" entry.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.presentation.adapter.ListItem

suspend fun GroupCardItemRepository.findJoined(): List<ListItem> {
    // The case expression sorts active-club groups first. For example, with active club 5, groups
    // of club 5 come first, then those of club 9, then those of club 3, and within one club the
    // groups with more members come first.
    val queryBuilder = SqlQueryBuilder()
        .select(
            "group_id", // 0
            "name", // 1
            "avatar", // 2
        )
        .from("fitgroup")
        .where("joined").isEqualTo(1)
        .and("pending_invitation").isEqualTo(0)
        .orderBy(
            "case when club_id = ${userDetails.activeClubId} then 1 else 2 end",
            "club_id DESC",
            "nr_members DESC",
        )
        .build()

    val groups = queryBuilder.runQuery().mapToEntities(mapper)
    return mutableListOf<ListItem>().also {
        it.addAll(groups)
        // The "more" entry is added even when no group matches, so the list always has at least
        // one item.
        it.add(GroupCardMoreItem())
    }
}

package velrato.android.common.domain.db.club.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.model.club.Club

/**
 * Deletes the given clubs with everything stored per club: features, navigation items, home
 * screen settings, banners, goals and subscribed content.
 */
class DeleteAllClubData(clubs: List<Club>) : AsyncDatabaseListTransaction<Club>(clubs) {

    override fun processItem(item: Club): Int {
        val args = arrayOf(item.remoteId.toString())
        return database.delete(ClubTable.tableName, "${ClubTable.idColumn} = ?", args) +
                listOf("club_feature", "navigation_item", "custom_home_screen_settings", "banner", "club_goal", "club_subscribed_content")
                    .sumOf { table -> database.delete(table, "club_id = ?", args) }
    }
}

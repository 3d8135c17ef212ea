/*
 * Loads the overview's groups from the local fitgroup table and maps each row with the injected
 * mapper.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.model

import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import javax.inject.Inject

class GroupOverviewItemRepository @Inject constructor() : Repository<GroupOverviewItem>() {

    @Inject
    lateinit var mapper: GroupOverviewItemMapper

    /**
     * Returns joined groups that have no pending invitation, with the most members first; the
     * selected columns match the names the mapper reads.
     */
    suspend fun findJoined(): MutableList<GroupOverviewItem> {
        val query = SqlQueryBuilder()
                .select("group_id", "name", "avatar", "joined")
                .addClause("FROM", "fitgroup")
                .addCondition("WHERE", "joined")
                .whereEquals(1)
                .addCondition("AND", "pending_invitation")
                .whereEquals(0)
                .addClause("ORDER BY", "nr_members DESC")
                .build()
        return queryToList(query.sql, mapper).toMutableList()
    }

}

/*
 * Reads recent-search rows for the user's active club, newest first and capped at max, by building
 * an SQL query, running it, then mapping each row through the injected mapper. Both injected
 * fields are set by Dagger field injection, so they must be filled before getItems runs.
 */
package velrato.android.virtuagym.domain.db.recentsearch

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchItem
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

class RecentSearchRepository @Inject constructor() : Repository<RecentSearchItem>() {

    @Inject lateinit var mapper: RecentSearchMapper
    @Inject lateinit var userDetails: UserDetails

    public suspend fun getItems(max: Int): List<RecentSearchItem> {
        val queryBuilder = SqlQueryBuilder().apply {
            addClause("FROM", RecentSearchTable.TABLE_NAME)
            addCondition("WHERE", "club_id")
            // The club id is read on each call, so a change of active club shows up on the next
            // query.
            whereEquals(userDetails.getActiveClubId())
            addClause("ORDER BY", "timestamp DESC")
            limit(max)
        }

        val sqlQuery = queryBuilder.build()
        // runQuery and mapToEntities turn the built query into a cursor and map its rows through [mapper].
        val cursor = runQuery(sqlQuery)

        // Each mapped entity is cast back, so a mapper that returned another type would throw
        // ClassCastException here.
        return mapToEntities(cursor, mapper).map { it as RecentSearchItem }
    }
}

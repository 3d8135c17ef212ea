/*
 * Loads subscribed content of one content type by building a SQL query and mapping its rows into
 * model objects. The query selects every column from the club subscribed content table and filters
 * on the type's technical value. It groups by the content club id column, so each content club
 * appears at most once.
 */
package velrato.android.common.domain.db.clubsubscribedcontent

import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContent
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContentType
import javax.inject.Inject

class ClubSubscribedContentRepository @Inject constructor() : Repository<SubscribedContent>() {

    @Inject lateinit var mapper: ClubSubscribedContentMapper
    @Inject lateinit var userDetails: UserDetails

    fun findByContentType(contentType: SubscribedContentType): List<SubscribedContent> {

        val query = SqlQueryBuilder().apply {
            selectAll()
            addClause("FROM", ClubSubscribedContentTable.tableName)
            addCondition("WHERE", ClubSubscribedContentTable.contentTypeColumn).whereEquals(contentType.technicalValue)
            // With SELECT * and GROUP BY, SQLite takes the other column values from one row of
            // each group. The row it picks for a content club is not defined by this query.
            addClause("GROUP BY", ClubSubscribedContentTable.contentClubIdColumn)
        }.build()

        // queryToList runs the built SQL and maps each resulting row with the injected mapper.
        return queryToList(query.sql, mapper)
    }

}

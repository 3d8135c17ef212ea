/*
 * Loads clubs from the club table. selectOne and selectCurrentClub build an id query and pass it
 * to select. select runs the query and turns each cursor row into a Club with the injected
 * clubMapper, so clubMapper must be injected before any query runs.
 */
package velrato.android.common.domain.db.club

import app.db.sql.CommonUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import rx.Single
import javax.inject.Inject

class ClubRepository @Inject constructor() : Repository<Club>() {

    @Inject
    lateinit var clubMapper: ClubMapper

    fun selectOne(id: Long): Single<Club> {
        val qb = CommonUtils.newSqlQueryBuilder()
        qb.addClause("FROM", ClubTable.tableName)
        qb.addCondition("WHERE", ClubTable.idColumn)
        qb.whereEquals(id)
        val query = qb.build()
        // An empty result maps to null rather than an error, and if several rows share the id only
        // the first is kept.
        return select(query).map { clubs ->
            if (clubs.isEmpty()) null else clubs[0]
        }
    }

    fun selectCurrentClub(): Single<Club> {
        // The id comes from the stored primary club preference.
        return selectOne(VelratoAppBase.prefs.getPrimaryClub())
    }

    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<Club>> {
        return CommonUtils.selectSingle(query).map(MapCursorToEntitiesFunction<Club>(clubMapper))
    }

}

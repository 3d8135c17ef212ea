/*
 * Reads coach_client rows and turns cursors into CoachClient objects with the injected mapper. It
 * offers both RxJava Singles and suspend functions that run on Dispatchers.IO. The selected client
 * is found through the local member id that CoachClientDataMapper.saveSelectedToPrefs stored, with
 * 0 passed as the default when reading it back. The club queries filter on club_id.
 */
package velrato.android.coaching.domain.db.client

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import android.database.Cursor
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class CoachClientRepository @Inject constructor() : Repository<Any>() {

    @Inject lateinit var mapper: CoachClientMapper

    /**
     * Looks up the row whose _id equals the given id and returns the first mapped client, or null
     * when nothing is mapped.
     */
    suspend fun findByLocalMemberId(localMemberId: Long): CoachClient? {
        return withContext(Dispatchers.IO) {
            val query = SqlQueryBuilder().apply {
                selectAll()
                addClause("FROM", "coach_client")
                addCondition("WHERE", "_id")
                whereEquals(localMemberId)
            }.build()

            // use closes the cursor after mapping, even when mapping throws.
            SelectDatabaseOperation(query).execute().use { MapCursorToEntitiesFunction(mapper).call(it) }.firstOrNull()
        }
    }

    /**
     * Both log lines and the query read the preference when this method is called, not when the
     * Single is subscribed.
     */
    fun findSelected(): Single<CoachClient?> {
        Logger.writeLog("Find selected coach client : local member id : " + getSelectedLocalMemberId())
        Logger.writeLog("Find selected coach client : remote member id: " + getSelectedMemberId())
        val query = SqlQueryBuilder().apply {
            selectAll()
            addClause("FROM", "coach_client")
            addCondition("WHERE", "_id")
            // A later change to the selected id does not affect a Single that was already built.
            whereEquals(getSelectedLocalMemberId())
        }.build()

        return select(query)
            .map { coachClients -> coachClients.firstOrNull() }
    }

    /**
     * findByLocalMemberId already switches to Dispatchers.IO itself, so this outer withContext
     * only adds a second switch to the same dispatcher.
     */
    suspend fun findSelectedAsync(): CoachClient? {
        return withContext(Dispatchers.IO) {
            return@withContext findByLocalMemberId(getSelectedLocalMemberId())
        }
    }

    /**
     * The stored value is an Int and is widened to Long for queries; 0 is passed as the default.
     */
    fun getSelectedLocalMemberId(): Long {
        return VelratoAppBase.prefs.getIntWithDefault("selected_coach_client.local_member_id", 0).toLong()
    }


    fun getSelectedMemberId(): Long {
        return VelratoAppBase.prefs.getIntWithDefault("selected_coach_client.member_id", 0).toLong()
    }

    /**
     * Single counterpart of the suspend lookups: the cursor from the operation is mapped into a
     * list of clients.
     */
    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<CoachClient>> =
        SelectDatabaseOperation(query).toSingle()
            .map(MapCursorToEntitiesFunction<CoachClient>(mapper))

    fun selectCoachClients(query: SqlQueryBuilder.SqlQuery): Single<List<CoachClient>> = select(query)

    /**
     * Gives the number of rows in the cursor, which sumCoachClientsForClub uses as its result.
     */
    object CursorCount : Func1<Cursor, Int> {
        override fun call(cursor: Cursor): Int {
            return cursor.count
        }
    }

    /** Number of clients with this club_id. */
    fun sumCoachClientsForClub(clubId: Long): Single<Int> =
        object : AsyncDatabaseOperation<Cursor>() {
            // clubId is bound as a string argument; the count comes from loading every matching
            // row and reading cursor.count, and use closes the cursor afterward.
            override fun computeResult(): Cursor = database.rawQuery("SELECT * FROM coach_client WHERE club_id = ?", arrayOf(clubId.toString()))
        }.toSingle().map { it.use(CursorCount::call) }

    /**
     * Same query shape as findByLocalMemberId but filters on club_id and returns all mapped rows.
     */
    suspend fun findAllForClub(clubId: Long): List<CoachClient> {
        return withContext(Dispatchers.IO) {
            val query = SqlQueryBuilder().apply {
                selectAll()
                addClause("FROM", "coach_client")
                addCondition("WHERE", "club_id")
                whereEquals(clubId)
            }.build()

            SelectDatabaseOperation(query).execute().use { MapCursorToEntitiesFunction(mapper).call(it) }
        }
    }
}

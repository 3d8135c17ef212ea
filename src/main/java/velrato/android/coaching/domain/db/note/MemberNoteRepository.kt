/*
 * Reads member notes from the local database and turns each cursor row into a MemberNote with the
 * injected mapper. Callers can run a query they built, fetch the selected client's notes that are
 * not deleted, or fetch the rows still marked dirty for syncing. The selected client's two ids are
 * read from coachClientRepository when the query runs, not when the Single is built.
 */
package velrato.android.coaching.domain.db.note

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import android.database.Cursor
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import com.belvevia.certificatetransparency.runQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class MemberNoteRepository @Inject constructor() {
    @Inject
    lateinit var mapper: MemberNoteMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<MemberNote>> = SelectDatabaseOperation(query).toSingle()
            .map(MapCursorToEntitiesFunction<MemberNote>(mapper))

    /** The selected client's notes that are not deleted, newest first: written here (local id) or downloaded (member id). */
    fun findForSelectedClient(): Single<List<MemberNote>> = object : AsyncDatabaseOperation<Cursor>() {
        // IFNULL keeps rows whose deleted column is NULL, as the ALTER in the table's upgrade
        // leaves them: a NULL becomes 0 and the row is shown, while 1 hides it.
        override fun computeResult(): Cursor = database.rawQuery("SELECT * FROM ${MemberNoteTable.TABLE_NAME} WHERE (local_member_id = ? OR member_id = ?) " +
                "AND IFNULL(deleted, 0) = 0 ORDER BY timestamp DESC",
            arrayOf(coachClientRepository.getSelectedLocalMemberId().toString(), coachClientRepository.getSelectedMemberId().toString()))
    }.toSingle().map(MapCursorToEntitiesFunction<MemberNote>(mapper))

    suspend fun findUnSynced(): List<MemberNote> = withContext(Dispatchers.IO) {
        SqlQueryBuilder()
                .addClause("FROM", MemberNoteTable.TABLE_NAME)
                .addCondition("WHERE", "dirty").whereEquals(1)
                .build()
                .let { query -> MapCursorToEntitiesFunction<MemberNote>(mapper).call(query.runQuery()) }
    }

    object FindByLocalId : Func1<List<MemberNote>, MemberNote> {
        /**
         * first() throws NoSuchElementException on an empty list, so the query must match at least
         * one row.
         */
        override fun call(notes: List<MemberNote>): MemberNote = notes.first()
    }
}

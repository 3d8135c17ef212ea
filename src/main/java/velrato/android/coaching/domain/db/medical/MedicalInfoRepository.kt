package velrato.android.coaching.domain.db.medical

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Observable
import velrato.android.common.injection.CommonInjector
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Reads the medical info (goals, injuries, diseases, intake) of the selected coach client.
 */
class MedicalInfoRepository @Inject constructor() {

    @Inject
    lateinit var mapper: MedicalInfoMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    /**
     * Not deleted entries of this type for the selected client (by her member id, which entries written here and
     * downloaded ones both carry); callers may add ORDER BY / LIMIT.
     */
    fun selectByType(type: MedicalInfoType): SqlQueryBuilder = SqlQueryBuilder().selectAll()
        .addClause("FROM", MedicalInfoTable.TABLE_NAME)
        .addCondition("WHERE", MedicalInfoTable.COL_TYPE).whereEquals(type.technicalValue)
        .addCondition("AND", MedicalInfoTable.COL_DELETED).whereEquals(0)
        .addCondition("AND", MedicalInfoTable.COL_USER_ID).whereEquals(coachClientRepository.getSelectedMemberId())

    fun queryByType(type: MedicalInfoType) = selectByType(type)

    fun createFindQuery(type: MedicalInfoType) = selectByType(type)

    @Suppress("UNCHECKED_CAST")
    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<MedicalInfo>> =
        SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper)) as Single<List<MedicalInfo>>

    /** Delivered on the main thread, where the medical card and its edit screen show the entries. */
    fun observeQuery(query: SqlQueryBuilder.SqlQuery): Observable<List<MedicalInfo>> = select(query).toObservable()
        .observeOn(AndroidSchedulers.mainThread())

    /** The first entry the query gives, or null; delivered on the main thread, as observeQuery. */
    fun findFirst(query: SqlQueryBuilder.SqlQuery): Single<MedicalInfo?> = select(query).map { it.firstOrNull() }
        .observeOn(AndroidSchedulers.mainThread())

    fun retrieve(query: SqlQueryBuilder.SqlQuery) = findFirst(query)

    /** Entries deleted locally that the server still has (they have a guid): to send as deletes. */
    suspend fun findDeleted(): List<MedicalInfo> =
        query("${MedicalInfoTable.COL_DELETED} = 1 AND ${MedicalInfoTable.COL_DIRTY} = 1 AND ${MedicalInfoTable.COL_REMOTE_UNIQUE_ID} IS NOT NULL")

    /** New entries never sent to the server (no guid yet): to send as posts. */
    suspend fun findUnsynced(): List<MedicalInfo> =
        query("${MedicalInfoTable.COL_DELETED} = 0 AND ${MedicalInfoTable.COL_DIRTY} = 1 AND ${MedicalInfoTable.COL_REMOTE_UNIQUE_ID} IS NULL")

    /** Entries the server has that were changed locally: to send as puts. */
    suspend fun findUpdated(): List<MedicalInfo> =
        query("${MedicalInfoTable.COL_DELETED} = 0 AND ${MedicalInfoTable.COL_DIRTY} = 1 AND ${MedicalInfoTable.COL_REMOTE_UNIQUE_ID} IS NOT NULL")

    /** The entry with this remote guid, deleted or not, or null. */
    suspend fun findByGuid(guid: String): MedicalInfo? =
        query("${MedicalInfoTable.COL_REMOTE_UNIQUE_ID} = ?", arrayOf(guid)).firstOrNull()

    private suspend fun query(where: String, args: Array<String>? = null): List<MedicalInfo> = withContext(Dispatchers.IO) {
        val cursor = CommonInjector.getComponent().database()
            .rawQuery("SELECT * FROM ${MedicalInfoTable.TABLE_NAME} WHERE $where", args)
        MapCursorToEntitiesFunction<MedicalInfo>(mapper).call(cursor)
    }
}

package velrato.android.coaching.domain.db.medical

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import rx.Observable
import rx.Single
import javax.inject.Inject

/**
 * Reads the medical info (goals, injuries, diseases, intake) of the selected coach client.
 */
class MedicalInfoRepository @Inject constructor() {

    @Inject
    lateinit var mapper: MedicalInfoMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    /** Not deleted entries of this type for the selected client; callers may add ORDER BY / LIMIT. */
    fun selectByType(type: MedicalInfoType): SqlQueryBuilder = SqlQueryBuilder().selectAll()
        .addClause("FROM", MedicalInfoTable.TABLE_NAME)
        .addCondition("WHERE", MedicalInfoTable.COL_TYPE).whereEquals(type.technicalValue)
        .addCondition("AND", MedicalInfoTable.COL_DELETED).whereEquals(0)
        .addCondition("AND", MedicalInfoTable.COL_LOCAL_MEMBER_ID).whereEquals(coachClientRepository.getSelectedLocalMemberId())

    fun queryByType(type: MedicalInfoType) = selectByType(type)

    fun createFindQuery(type: MedicalInfoType) = selectByType(type)

    @Suppress("UNCHECKED_CAST")
    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<MedicalInfo>> =
        SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper)) as Single<List<MedicalInfo>>

    fun observeQuery(query: SqlQueryBuilder.SqlQuery): Observable<List<MedicalInfo>> = select(query).toObservable()

    /** The first entry the query gives, or null. */
    fun findFirst(query: SqlQueryBuilder.SqlQuery): Single<MedicalInfo?> = select(query).map { it.firstOrNull() }

    fun retrieve(query: SqlQueryBuilder.SqlQuery) = findFirst(query)
}

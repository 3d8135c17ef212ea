/*
 * Loads body metrics with raw SQL inside Single.fromCallable, so the query runs only when the
 * Single is subscribed; the injected mapper turns the cursor rows into BodyMetric objects.
 */
package velrato.android.common.domain.db.bodymetric

import rx.Single
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * The Rx form of BodyMetricRepository: a user's not deleted metrics of one type, oldest first.
 */
class BodyMetricOldRepository @Inject constructor() : Repository<BodyMetric>() {

    @Inject lateinit var mapper: BodyMetricMapper

    /**
     * Keeps rows of one type and one user whose deleted flag is 0, sorted by timestamp with the
     * oldest first.
     */
    fun findByTypeForUser(metricType: String, userId: Int): Single<List<BodyMetric>> = Single.fromCallable {
        val sql = "SELECT * FROM ${BodyMetricTable.tableName} WHERE ${BodyMetricTable.typeColumn} = ? AND " +
            "${BodyMetricTable.deletedColumn} = 0 AND ${BodyMetricTable.userIdColumn} = ? ORDER BY ${BodyMetricTable.timestampColumn} ASC"
        // Both arguments are bound as strings in placeholder order, so userId 42 is passed as
        // "42".
        MapCursorToEntitiesFunction(mapper).call(CommonInjector.getComponent().database().rawQuery(sql, arrayOf(metricType, userId.toString())))
    }
}

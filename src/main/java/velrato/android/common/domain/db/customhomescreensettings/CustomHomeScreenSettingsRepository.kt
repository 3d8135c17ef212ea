/*
 * Runs a caller-built query through SelectDatabaseOperation and maps each cursor row to
 * CustomHomeScreenSettings with the injected mapper; the query alone sets the table, filter and
 * order.
 */
package velrato.android.common.domain.db.customhomescreensettings

import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import rx.Single
import javax.inject.Inject

/**
 * Reads the custom home screen settings of clubs (table CustomHomeScreenSettingsTable.tableName).
 */
class CustomHomeScreenSettingsRepository @Inject constructor() {

    @Inject
    lateinit var mapper: CustomHomeScreenSettingsMapper

    /**
     * mapper is read here when the mapping function is built, so calling select before injection
     * throws UninitializedPropertyAccessException.
     */
    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<CustomHomeScreenSettings>> {
        return SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper))
    }
}

/*
 * Writes each custom home screen settings item with SQLite REPLACE. A row whose unique club id
 * already exists is replaced by the new values instead of failing the insert.
 */
package velrato.android.common.domain.db.customhomescreensettings.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

@Suppress("NAME_SHADOWING")
class ReplaceCustomHomeScreenSettings(settings: List<CustomHomeScreenSettings>): AsyncDatabaseListTransaction<Any>(settings) {
    @Inject lateinit var mapper: CustomHomeScreenSettingsMapper

    init {
        DaggerDatabaseComponent.builder().applicationComponent(CommonInjector.applicationComponent).build()
        // The mapper is created directly here, so processItem can use it without field injection.
        mapper = CustomHomeScreenSettingsMapper()
    }

    override fun processItem(item: Any): Int {
        var item = item
        // A non-settings item throws ClassCastException at this cast.
        item = item as CustomHomeScreenSettings
        val r = database.replace(CustomHomeScreenSettingsTable.tableName, null, mapper.toContentValues(item))
        // replace returns the new row id, or -1 on error. Any positive id becomes 1 and anything
        // else 0, so each written item counts as one.
        return if (r > 0) 1 else 0
    }
}

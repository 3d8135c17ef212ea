/*
 * Writes a list of groups into the fitgroup table using SQLite replace, so an existing row with
 * the same key is overwritten rather than duplicated. The GroupMapper is injected in init, before
 * processItem needs it.
 */
package velrato.android.virtuagym.domain.db.group.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import javax.inject.Inject

class ReplaceGroups(groups: List<Group>) : AsyncDatabaseListTransaction<Any>(groups) {

    @Inject
    lateinit var mapper: GroupMapper

    init {
        val component = DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent)
                .build()
        component.inject(this)
    }

    override fun processItem(item: Any): Int {
        // A non-Group item throws ClassCastException.
        val appGroup = item as Group

        val id = database.replace("fitgroup", null, mapper.toContentValues(appGroup))

        // Replace gives -1 on error, so the item counts as 0 written.
        return if (id > 0) 1 else 0
    }
}

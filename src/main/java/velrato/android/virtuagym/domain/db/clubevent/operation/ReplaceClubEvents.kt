/*
 * Writes a list of club events into the club event table, one item at a time, using SQLite replace
 * so that a row whose key already exists is overwritten rather than duplicated.
 */
package velrato.android.virtuagym.domain.db.clubevent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import javax.inject.Inject

class ReplaceClubEvents(clubEvents: List<ClubEvent>) : AsyncDatabaseListTransaction<Any>(clubEvents) {

    @Inject
    lateinit var clubEventMapper: ClubEventMapper

    /**
     * The mapper is injected here so it is set before processItem reads it; reading the lateinit
     * field before injection throws UninitializedPropertyAccessException.
     */
    init {
        val component = DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent)
                .build()
        component.inject(this)
    }

    override fun processItem(listItem: Any): Int {
        // Items are typed Any, so anything other than a ClubEvent throws ClassCastException.
        val clubEvent = listItem as ClubEvent

        val id = database.replace(ClubEventTable.TABLE_NAME, null,
                clubEventMapper.toContentValues(clubEvent))

        // Replace returns the new row id, or -1 on error, so each item counts as 1 written or 0.
        return if (id > 0) 1 else 0
    }
}

/*
 * Writes the current values of one recent-search item back over its row, matched by the item's
 * rowId, and returns the update result.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable.Companion.TABLE_NAME
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchItem
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

class UpdateRecentSearch(val recentSearchItem: RecentSearchItem) : AsyncDatabaseTransaction() {
    @Inject
    lateinit var mapper: RecentSearchMapper

    /**
     * Dagger fills mapper here during construction, so performWork can call toContentValues safely
     * afterwards.
     */
    init {
        DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent)
                .build()
                .inject(this)
    }

    override fun performWork(): Int {
        val values = mapper.toContentValues(recentSearchItem)
        // rowId must already be set; a null rowId throws NullPointerException before any update
        // runs. For rowId 12 the clause is _id = 12, so at most that row changes.
        val whereClause = StringBuilder("_id").append(" = ").append(recentSearchItem.rowId!!).toString()
        return database.update(TABLE_NAME, values, whereClause, null)
    }
}

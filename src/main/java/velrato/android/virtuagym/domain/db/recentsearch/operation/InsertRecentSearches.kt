/*
 * Inserts a list of recent-search items one by one, turning each item into content values through
 * a mapper. Dagger injects the mapper when the operation is constructed.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable.Companion.TABLE_NAME
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchItem
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

class InsertRecentSearches(recentSearches: MutableList<RecentSearchItem>) : AsyncDatabaseListTransaction<RecentSearchItem>(recentSearches) {
    @Inject
    lateinit var mapper: RecentSearchMapper

    /**
     * Injection runs during construction, so mapper is set before processItem uses it. Without
     * this, reading the lateinit field would throw UninitializedPropertyAccessException.
     */
    init {
        DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent)
                .build()
                .inject(this)
    }

    override fun processItem(item: RecentSearchItem): Int {
        val result = database.insert(TABLE_NAME, null, mapper.toContentValues(item))
        // A positive insert result counts as one stored item. Zero or below, such as -1, counts as
        // 0, so the totals reflect only successful inserts.
        return if (result > 0) 1 else 0
    }
}

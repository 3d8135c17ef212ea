/*
 * Applies processItem to each item in list order inside the parent's transaction and returns the
 * sum of the counts.
 */
package velrato.android.common.data.db.operation

abstract class AsyncDatabaseListTransaction<ListType>(list: List<ListType>) : AsyncDatabaseTransaction() {

    val items: List<ListType> = list

    override fun performWork(): Int {
        return items.sumBy { item ->
            processItem(item)
        }
    }

    abstract fun processItem(item: ListType): Int
}

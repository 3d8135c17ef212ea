/*
 * Deletes banner rows one banner at a time, matching each banner's id, turned into a string,
 * against the table's id column.
 */
package velrato.android.common.domain.db.banner.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.banner.BannerTable
import velrato.android.common.domain.model.banner.Banner

/**
 * Deletes the stored banners with the given banners' ids.
 */
class DeleteBanners(banners: List<Banner>) : AsyncDatabaseListTransaction<Banner>(banners) {

    /**
     * Returns the number of rows removed for this banner, so an id that is not stored counts 0.
     */
    override fun processItem(item: Banner): Int =
        database.delete(BannerTable.tableName, "${BannerTable.idColumn} = ?", arrayOf(item.id.toString()))
}

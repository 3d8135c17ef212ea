package velrato.android.common.domain.db.banner.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.banner.BannerTable
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.model.banner.BannerMapper

/**
 * Stores banners, replacing a stored banner with the same id; returns how many were written.
 */
class InsertBanners(banners: List<Banner>) : AsyncDatabaseListTransaction<Banner>(banners) {

    private val mapper = BannerMapper()

    override fun processItem(item: Banner): Int {
        database.delete(BannerTable.tableName, "${BannerTable.idColumn} = ?", arrayOf(item.id.toString()))
        return if (database.insert(BannerTable.tableName, null, mapper.toContentValues(item)) > 0) 1 else 0
    }
}

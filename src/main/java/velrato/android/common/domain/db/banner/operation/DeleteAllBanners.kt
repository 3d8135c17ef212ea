package velrato.android.common.domain.db.banner.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes the banners of every club.
 */
class DeleteAllBanners : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete("banner", null, null)
}

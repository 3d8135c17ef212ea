package velrato.android.common.domain.db.clubfeatures.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes the feature flags of every club.
 */
class DeleteAllClubFeatures : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete("club_feature", null, null)
}

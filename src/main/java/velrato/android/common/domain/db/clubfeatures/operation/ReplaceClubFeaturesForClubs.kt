/*
 * For each Club, deletes every club_feature row whose club_id equals the club's remoteId, then
 * inserts one row per feature in club.features. It returns how many inserts succeeded.
 */
package velrato.android.common.domain.db.clubfeatures.operation

import android.content.ContentValues

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent

import javax.inject.Inject

/**
 * Attempts to add club features from all clubs to the database.
 * Removes the old features of each club first and returns the amount of club features that were added.
 */
class ReplaceClubFeaturesForClubs(clubs: List<Any>) : AsyncDatabaseListTransaction<Any>(clubs) {

    @Inject
    lateinit var mapper: ClubFeatureMapper

    init {
        DaggerDatabaseComponent.builder().applicationComponent(CommonInjector.applicationComponent).build()
        mapper = ClubFeatureMapper()
    }

    override fun processItem(item: Any): Int {
        var count = 0
        // Items must be Club instances, or the cast throws ClassCastException.
        val club = item as Club
        val clubId = club.remoteId

        /* Remove old value first */
        database.delete(
                ClubFeatureTable.TABLE_NAME,
                buildIdSelection(ClubFeatureTable.CLUB_ID_COLUMN, clubId),
                idArgs(clubId)
        )
        // A null features list throws NullPointerException after the delete has already run. An
        // empty list removes the old rows and returns 0.
        for (clubFeature in club.features!!) {
            val values = ContentValues()

            values.put(ClubFeatureTable.NAME_COLUMN, clubFeature.option.getName())
            // The row takes the feature's own clubId, but deletion matches remoteId. Rows are only
            // replaced on a later run if the two values agree.
            values.put(ClubFeatureTable.CLUB_ID_COLUMN, clubFeature.clubId)
            values.put(ClubFeatureTable.ENABLED_COLUMN, clubFeature.enabled)

            val success = database.insert(ClubFeatureTable.TABLE_NAME, null, values) > 0

            if (success) {
                count++
            }
        }
        // For example, three features with two successful inserts return 2.
        return count
    }
}

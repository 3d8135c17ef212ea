/*
 * Decides which sync steps may run for the current user, based on login state, coaching features
 * and club feature flags.
 */
package velrato.android.common.domain.sync.permissions

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import javax.inject.Inject

class SyncPermissionInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    fun canSync(): Boolean {
        // Logged-out users may always sync; logged-in users may sync only when at least one club
        // enables PROGRESS_TRACKER.
        return !userDetails.isLoggedIn || clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.PROGRESS_TRACKER)
    }

    fun canSyncFitnessClubs(): Boolean {
        if (userDetails.isLoggedIn) {
            if (userDetails.hasCoachingFeatures()) {
                return true
            }

            // Logged-in users without coaching features are checked against the feature set stored
            // in preferences, not against clubFeatures.
            val clubFeaturesSet = VelratoAppBase.prefs.clubFeaturesEnabledByAnyClub

            return clubFeaturesSet.contains("amount_of_fitness_clubs")
        }

        // Logged-out users are always allowed.
        return true
    }

    /**
     * Food plans are downloaded for users whose club enables nutrition; coaches get their clients'
     * plans elsewhere.
     */
    fun shouldSyncFoodPlans(): Boolean {
        return !userDetails.hasCoachingFeatures() && clubFeatures.isNutritionEnabled
    }
}

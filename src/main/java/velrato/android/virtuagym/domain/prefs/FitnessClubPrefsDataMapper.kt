/*
 * Wraps the club prefs mapper's feature-flag write so that, when the coaching-features resource
 * flag is on, changing "coach all clients" first runs the coach clients clean task and only then
 * stores the new value through the parent mapper.
 */
package velrato.android.virtuagym.domain.prefs

import velrato.android.coaching.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.cleaner.task.coach.CoachClientsCleanTask
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class FitnessClubPrefsDataMapper @Inject constructor() : ClubPrefsDataMapper(), IClubPrefsDataMapper {

    @Inject
    lateinit var coachClientsCleanTask: CoachClientsCleanTask
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun putFeatureEnabled(featureName: String, enabled: Boolean) {
        if (resourceRetriever.getBoolean(R.bool.has_coaching_features) &&
            featureName == "feature.enable_coaches_coach_all_clients") {

            // Clean up the coach's clients when the "coach all clients" setting changes
            if (VelratoAppBase.prefs.getBooleanWithDefault("feature.enable_coaches_coach_all_clients", false) != enabled) {
                // runBlocking holds the calling thread until clean returns, so the cleanup
                // finishes before super writes the new value.
                runBlocking { coachClientsCleanTask.clean() }
            }
        }

        super.putFeatureEnabled(featureName, enabled)
    }
}

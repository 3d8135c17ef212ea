/*
 * Resolves, stores and previews how densely diary list items are displayed. The choice is stored
 * in preferences as the enum's id, and loading maps the stored int back by scanning DisplayDensity
 * values, with -1 read when nothing is stored. Resolving prefers the saved value, then ADVANCED
 * for users with coaching features, then DEFAULT. getExampleActivityItem builds a sample diary
 * item from the activity info returned for the fixed value 190 and today's time. It fills in three
 * strength sets and a note, then wraps everything in an ActivityDiaryDayItem that carries the
 * resolved density.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.model

import com.belvevia.certificatetransparency.await
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import javax.inject.Inject

class TrainingSettingsDisplayDensityInteractor @Inject constructor() {

        @Inject
        lateinit var activityFactory: ActivityFactory

        @Inject
        lateinit var userDetails: UserDetails

        @Inject
        lateinit var resourceRetriever: ResourceRetriever

        /**
         * @return The saved display density, or else a default based on the features this user has.
         */
        fun resolveDisplayDensity(): DisplayDensity {
            // A saved choice always wins over the coaching-based default.
            val savedDisplayDensity = loadSavedDisplayDensity()

            return if (savedDisplayDensity != null) {
                savedDisplayDensity
            } else if (userDetails.hasCoachingFeatures()) {
                DisplayDensity.ADVANCED
            } else {
                DisplayDensity.DEFAULT
            }
        }

        /**
         * @return The saved display density from the preferences. Returns `null` if nothing is saved yet.
         */
        fun loadSavedDisplayDensity(): DisplayDensity? {
            // When the key is absent the default -1 is read; any stored value that matches no
            // entry's id returns null, so callers fall back to a default.
            val savedDensity = VelratoAppBase.prefs.getIntWithDefault(PREF_KEY, DISPLAY_DENSITY_UNSET)

            for (displayDensity in DisplayDensity.values()) {
                if (displayDensity.id == savedDensity) {
                    return displayDensity
                }
            }

            return null
        }

        fun saveDisplayDensity(displayDensity: DisplayDensity) {
            // Only the enum's id is stored, so loading depends on those ids staying the same.
            VelratoAppBase.prefs.putIntAndCommit(PREF_KEY, displayDensity.id)
        }

    /**
     * Suspends until the activity info arrives; its activity must be non-null, or the !! below
     * throws.
     */
    suspend fun getExampleActivityItem(): ActivityDiaryDayItem {
        // Build the activity info
        val activityInfo = activityFactory.getActivityInfoForDay(190L, Timestamp.FACTORY.now())
            .await()

        val flowConfig = ActivityFlowConfig.Builder().build()
        val activityEntry = activityInfo.activity!!
        // The 20 kg weight goes through userDetails.convertWeight and is shared by all three sets.
        val weight = userDetails.convertWeight(Weight(20f, WeightUnit.KG))

        activityEntry.updateSetType(SetType.REPS)
        // Example sets of 12, 10 and 8 reps at the same weight, each of type REPS.
        activityEntry.sets = listOf(
            StrengthSet(12, weight, SetType.REPS, 30),
            StrengthSet(10, weight, SetType.REPS, 30),
            StrengthSet(8, weight, SetType.REPS, 30)
        )
        activityEntry.personalNote =
            resourceRetriever.getString(R.string.display_density_example_note)

        activityEntry.touch()

        val definition = activityInfo.activityDefinition
        // Created after the sets and note are assigned, so the editable data is built from the
        // filled-in entry.
        val data = ActivityEditableData.create(flowConfig, activityEntry, ActivityEditableData.DefinitionInfo.fromDefinition(definition))

        // Build the activity item
        val id = definition.remoteId
        val thumbId = definition.thumbId
        val icon = R.drawable.ic_activity_default
        val title = definition.name
        val subtitle = definition.equipment
        val isProOnly = definition.isProOnly
        val type = definition.type.id
        val usesWeights = definition.usesWeights
        val usesActivityTracker = definition.hasDistance
        // Uses the same resolution as the saved setting, so the preview shows the current or
        // default density.
        val displayDensity = resolveDisplayDensity()

        // Apart from the definition fields, the entry, the editable data and the density, every
        // argument is a fixed literal for the example.
        return ActivityDiaryDayItem(
            0,
            id,
            thumbId,
            icon,
            title,
            subtitle,
            false,
            null,
            false,
            false,
            isProOnly,
            type,
            usesWeights,
            usesActivityTracker,
            activityEntry,
            0,
            0,
            0,
            data,
            displayDensity
        )
    }

    companion object {

        private const val PREF_KEY = "usersettings.activity_list_item_display_density_option"

        /**
         * The value read when nothing has been saved yet.
         */
        private const val DISPLAY_DENSITY_UNSET = -1
    }
}

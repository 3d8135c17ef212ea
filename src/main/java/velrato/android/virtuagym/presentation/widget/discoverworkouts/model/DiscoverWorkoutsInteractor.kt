package velrato.android.virtuagym.presentation.widget.discoverworkouts.model

import velrato.android.activity_core.domain.db.plandefinition.UnusedPlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import velrato.android.common.presentation.adapter.ListItem
import org.json.JSONObject
import rx.Single
import javax.inject.Inject

class DiscoverWorkoutsInteractor @Inject constructor() {

    companion object {

        private const val MAX_RETURNED_WORKOUTS = 10
    }

    /**
     * Shuffles the workouts and interleaves the regular and pro-only ones, returning a
     * single list with no more than MAX_RETURNED_WORKOUTS workouts in it.
     *
     * If there are only non-pro workouts then only non-pro workouts will be shown. If there are only
     * pro-only workouts then only pro-only workouts will be shown.
     *
     * Where both lists have workouts in them, this method will alternate between non-pro and
     * pro-only workouts, starting with a non-pro workout, until one of them runs out; the rest is
     * filled from the other one.
     *
     * If the given list is empty then an empty list will be returned.
     */
    fun List<PlanDefinition>.interleaveFeaturedAndRegular(): List<PlanDefinition> {
        if (isEmpty()) {
            return emptyList()
        }
        val shuffledWorkouts = shuffled()
        val featuredWorkoutsQueue = shuffledWorkouts.filter { it.proOnly }.toMutableList()
        val regularWorkoutsQueue = shuffledWorkouts.filter { !it.proOnly }.toMutableList()

        val returnedWorkouts = mutableListOf<PlanDefinition>()

        // The count is capped at both 10 and the input size, so every pass finds at least one
        // queue non-empty. For example, 3 regular and 12 pro-only workouts give
        // R,P,R,P,R,P,P,P,P,P.
        for (i in 0 until minOf(MAX_RETURNED_WORKOUTS, shuffledWorkouts.size)) {
            // Even output positions (0, 2, 4...) prefer a regular workout and odd ones prefer a
            // pro-only workout.
            val regularNext = returnedWorkouts.size % 2 == 0
            when {
                // take a featured workout on every second position, or when no regular workouts
                // are left
                (regularWorkoutsQueue.isEmpty() || !regularNext) && featuredWorkoutsQueue.isNotEmpty() -> {
                    returnedWorkouts.add(featuredWorkoutsQueue.first())
                    featuredWorkoutsQueue.removeAt(0)
                }
                else -> {
                    returnedWorkouts.add(regularWorkoutsQueue.first())
                    regularWorkoutsQueue.removeAt(0)
                }
            }
        }

        return returnedWorkouts
    }

    fun List<PlanDefinition>.mapToPreviews(): List<Any> {
        // Workouts without a localId are dropped, so the result can be shorter than the input.
        val workouts = filter { it.localId != null }

        return workouts.map { workoutPreviewListItemMapper.mapToListItem(it, emptyList()) }
    }

    fun List<PlanDefinition>.saveDiscoveredIdsToPrefs() {
        if (isEmpty()) {
            return
        }

        // Stored as one JSON string, for example
        // {"club_id":..,"timestamp_millis":..,"plan_ids":"12,34"}, and it replaces any earlier
        // value. An empty list leaves the earlier value in place.
        val json = JSONObject()
        val planIds = joinToString(separator = ",") { it.remoteId.toString() }

        json.put("club_id", userDetails.activeClubId)
        json.put("timestamp_millis", Timestamp.FACTORY.now().toMillis())
        json.put("plan_ids", planIds)
        VelratoAppBase.prefs.setStringPreference("discover_workout_json", json.toString())
    }

    /**
     * Shows again the workouts discovered before for the same club (saved by saveDiscoveredIdsToPrefs), unless this
     * is a refresh or none were saved; then discovers new ones and saves them.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWorkouts(isRefresh: Boolean): Single<List<ListItem>> {
        val saved = VelratoAppBase.prefs.getString("discover_workout_json", null)?.let { JSONObject(it) }
        val savedIds = if (isRefresh || saved == null || saved.opt("club_id").toString() != userDetails.activeClubId.toString()) null
            else saved.optString("plan_ids").split(",").toSet()
        return planDefinitionRepository.selectUnused().map { planDefinitions ->
            val previous = savedIds?.let { ids -> planDefinitions.filter { it.remoteId.toString() in ids } }.orEmpty()
            (if (previous.isNotEmpty()) PreviouslyDiscoveredPreviewsFunc(this).call(previous)
            else NewlyDiscoveredPreviewsFunc(this).call(NewlyDiscoveredSaveFunc(this).call(NewlyDiscoveredInterleaveFunc(this).call(planDefinitions)))) as List<ListItem>
        }
    }

    @Inject lateinit var planDefinitionRepository: UnusedPlanDefinitionRepository
    @Inject lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
}

/*
 * Runs an explore search over up to five sections (classes, videos, activities, workouts,
 * challenges) and publishes the merged list through resultLiveData. search checks club features
 * and login state and fetches each enabled section in turn on the IO dispatcher. It stores each
 * section in itemsByHeader, then publishes all sections before fetching challenges and publishes
 * again once challenges arrive. Every section is built by createSectionItems as one header plus at
 * most ITEM_COUNT_CAP results, with the header flagging when more matches exist. getSearchHint
 * builds the search box hint from the same feature flags.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import androidx.lifecycle.MutableLiveData
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.Language
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListHeaderItem.HeaderType
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ExploreSearchInteractor @Inject constructor() {

    /**
     * These injected fields must be set before any method runs, because reading an uninitialized
     * lateinit property throws.
     */
    @Inject lateinit var activityBrowserItemRepository: ActivityBrowserItemRepository
    @Inject lateinit var workoutPreviewRetrieveInteractor: WorkoutPreviewRetrieveInteractor
    @Inject lateinit var challengeRequester: ChallengeRequester
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var eventExploreItemInteractor: EventExploreItemInteractor
    @Inject lateinit var videoOnDemandVideoInteractor: VideoOnDemandVideoInteractor
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Holds the upcoming events from the first class search; it is assigned only in
     * getEventItemsForQuery, so later queries filter this same list.
     */
    private var scheduleEvents: List<ScheduleEvent>? = null

    // Time at which the latest search was started
    var lastSearchTimeMillis: Long = 0

    /**
     * Starts with an empty query and no items, so observers get an empty list before the first
     * search is published.
     */
    val resultLiveData: MutableLiveData<Result> = MutableLiveData(Result("", emptyList()))

    /**
     * A section keeps its last list until a later search replaces it, so a section whose feature
     * is off keeps its previous list. The entries start empty, so publishResults finds a list for
     * each of the five types.
     */
    private val itemsByHeader = linkedMapOf(
        HeaderType.CLASS to emptyList<ListItem>(),
        HeaderType.VIDEO to emptyList(),
        HeaderType.ACTIVITY to emptyList(),
        HeaderType.WORKOUT to emptyList(),
        HeaderType.CHALLENGE to emptyList()
    )

    /**
     * Matching is a case-insensitive substring test on the activity definition's name, so an empty
     * query matches every event that has a definition. Events without a definition never match.
     */
    private fun isEventMatchingQuery(event: ScheduleEvent, query: String): Boolean {
        val activityDefinition: ActivityDefinition? = event.activityDefinition
        return activityDefinition != null && activityDefinition.name.contains(query, ignoreCase = true)
    }

    /**
     * Every thumbnail in this search is requested at the 180x180 activity thumbnail quality, and a
     * missing id is passed as an empty path.
     */
    private fun getImageUrl(path: String): String =
        imageLoader.getImageUrl(path, ImageQualityPath.ACTIVITY_THUMB_180_180)

    /**
     * The third argument is true only when the section had more results than the cap, e.g. 5
     * matches gives true and 3 gives false.
     */
    private fun header(titleResId: Int, type: HeaderType, resultCount: Int) =
        ExploreSearchListHeaderItem(resourceRetriever.getString(titleResId), null, resultCount > ITEM_COUNT_CAP, type)

    /**
     * The fetch and the filtering both run on the IO dispatcher, and the result is returned to the
     * caller's context.
     */
    private suspend fun getEventItemsForQuery(query: String): List<ListItem> = withContext(Dispatchers.IO) {
        // Schedule events are fetched once and reused for later searches
        val events = scheduleEvents
            ?: eventExploreItemInteractor.getUpcomingEvents(false).also { scheduleEvents = it }
        // Filtering happens locally on the cached list, so only the first class search calls
        // getUpcomingEvents.
        val matching = events.filter { isEventMatchingQuery(it, query) }
        createSectionItems(
            matching,
            { header(R.string.classes, HeaderType.CLASS, matching.size) },
            {
                // The class opens the schedule filtered on its activity, so the id is the activity definition's.
                ExploreSearchListResultItem(
                    HeaderType.CLASS, ExploreSearchListResultItem.ResultType.CLASS, null, null,
                    activityDefinition?.remoteId, getImageUrl(activityDefinition?.thumbId ?: ""),
                    activityDefinition?.name.orEmpty(), "",
                    java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(eventStart.toDate()),
                )
            }
        )
    }

    internal suspend fun getVideoItemsForQuery(query: String): List<ListItem> = withContext(Dispatchers.IO) {
        // The query goes straight to the video search, and its result list decides whether the
        // section appears at all.
        val videos = videoOnDemandVideoInteractor.searchVideos(query)
        createSectionItems(
            videos,
            { header(R.string.videos, HeaderType.VIDEO, videos.size) },
            {
                ExploreSearchListResultItem(
                    HeaderType.VIDEO, ExploreSearchListResultItem.ResultType.VIDEO, null, null, remoteId,
                    thumbUrl, name, "", subtitle, isProOnly,
                )
            }
        )
    }

    private suspend fun getActivityItemsForQuery(query: String): List<ListItem> = withContext(Dispatchers.IO) {
        val activities = activityBrowserItemRepository.getItems(query, null, emptySet(), emptyList(), true, 1)
        createSectionItems(
            activities,
            { header(R.string.activities, HeaderType.ACTIVITY, activities.size) },
            {
                // activityId is the activity definition's id, which the activity detail opens.
                ExploreSearchListResultItem(
                    HeaderType.ACTIVITY, ExploreSearchListResultItem.ResultType.ACTIVITY, null, null, activityId,
                    getImageUrl(thumbnailImageId ?: ""), title.orEmpty(), "", subtitle.orEmpty(), isPro,
                )
            }
        )
    }

    internal suspend fun getWorkoutItemsForQuery(query: String): List<ListItem> = withContext(Dispatchers.IO) {
        // The filter carries only the search text, and await suspends until the Rx call emits its
        // list of workouts.
        val workouts = workoutPreviewRetrieveInteractor.getWorkoutItems(WorkoutFilter(searchQuery = query), false).await()
        createSectionItems(
            workouts,
            { header(R.string.workouts, HeaderType.WORKOUT, workouts.size) },
            {
                ExploreSearchListResultItem(
                    HeaderType.WORKOUT, ExploreSearchListResultItem.ResultType.WORKOUT, null, planDefinitionLocalId, null,
                    getImageUrl(thumbnail ?: ""), name, "", subtitle, isProOnly,
                )
            }
        )
    }

    private suspend fun getChallengeItemsForQuery(query: String): List<ListItem> = withContext(Dispatchers.IO) {
        // The challenge request is moved onto the IO dispatcher here, so getChallengeListItems
        // itself does not switch threads.
        getChallengeListItems(query)
    }

    /**
     * Requests the first page with a page size of 3 for the current user and active club. The
     * await suspends until the Rx call emits, and a failed request propagates out of search after
     * the earlier sections have been published.
     */
    suspend fun getChallengeListItems(query: String): List<ListItem> {
        val challenges = challengeRequester.searchChallenges(
            query,
            1,
            userDetails.activeClubId,
            userDetails.getActiveUserId(),
            ITEM_COUNT_CAP
        ).await()
        return createSectionItems(
            challenges,
            { header(R.string.challenges, HeaderType.CHALLENGE, challenges.size) },
            {
                // The challenge thumb is passed to getImageUrl as is, with no empty-string
                // fallback like the other sections use.
                ExploreSearchListResultItem(
                    HeaderType.CHALLENGE, ExploreSearchListResultItem.ResultType.CHALLENGE, null, null, remoteId,
                    getImageUrl(thumb), name, "", summary, isProOnly,
                )
            }
        )
    }

    fun getSearchHint(): String? {
        // Names are added in a fixed order (classes, videos, workouts, activities, challenges),
        // and the first enabled one is the name the hint shows.
        val resIdList = mutableListOf<Int>()
        if (clubFeatures.isScheduleEnabled) {
            resIdList.add(R.string.classes)
        }
        if (clubFeatures.isFitnessOnDemandEnabled) {
            resIdList.add(R.string.videos)
        }
        if (clubFeatures.isAnyPlanFeatureEnabled) {
            resIdList.add(R.string.workouts)
        }
        if (clubFeatures.isActivityCalendarEnabled) {
            resIdList.add(R.string.activities)
        }
        if (clubFeatures.isChallengesEnabled) {
            resIdList.add(R.string.challenges)
        }

        val formattableHintStrings = mutableListOf<String>().apply {
            resIdList.forEach {
                // Each section title is lowercased with the default supported locale before it is
                // placed into the hint text.
                add(resourceRetriever.getString(it).lowercase(Language.getDefaultSupportedLocale()))
            }
        }

        // With no enabled features there is no hint. For example, with the schedule and videos
        // enabled the list is ["classes", "videos"], and the two-and-more resource is formatted
        // with "classes".
        return when (formattableHintStrings.size) {
            0 -> null
            1 -> resourceRetriever.getFormattedString(
                R.string.explore_search_hint_one,
                formattableHintStrings[0]
            )
            else -> resourceRetriever.getFormattedString(
                R.string.explore_search_hint_two_and_more,
                formattableHintStrings[0]
            )
        }
    }

    suspend fun search(query: String) {
        // The time is recorded before any fetch, so it marks when this search began, not when its
        // results were published.
        lastSearchTimeMillis = System.currentTimeMillis()
        if (clubFeatures.isScheduleEnabled) {
            itemsByHeader[HeaderType.CLASS] = getEventItemsForQuery(query)
        }
        // Videos are searched for any logged-out user whatever the club feature says, and for
        // logged-in users only when on-demand fitness is enabled.
        if (!userDetails.isLoggedIn || clubFeatures.isFitnessOnDemandEnabled) {
            itemsByHeader[HeaderType.VIDEO] = getVideoItemsForQuery(this, query)
        }
        if (clubFeatures.isActivityCalendarEnabled) {
            itemsByHeader[HeaderType.ACTIVITY] = getActivityItemsForQuery(query)
        }
        if (clubFeatures.isAnyPlanFeatureEnabled) {
            itemsByHeader[HeaderType.WORKOUT] = getWorkoutItemsForQuery(this, query)
        }
        // Publish all previous results immediately and wait for challenges
        publishResults(query)
        // The second publish replaces the first list with one that adds the challenge section, so
        // observers see the list grow.
        if (clubFeatures.isChallengesEnabled) {
            itemsByHeader[HeaderType.CHALLENGE] = getChallengeItemsForQuery(query)
            publishResults(query)
        }
    }

    fun publishResults(query: String) {
        // Logged-out users see activities before videos, and logged-in users see videos before
        // activities; the other sections keep the same order.
        val headerTypes = if (userDetails.isLoggedIn) {
            listOf(
                HeaderType.CLASS,
                HeaderType.VIDEO,
                HeaderType.ACTIVITY,
                HeaderType.WORKOUT,
                HeaderType.CHALLENGE
            )
        } else {
            listOf(
                HeaderType.CLASS,
                HeaderType.ACTIVITY,
                HeaderType.VIDEO,
                HeaderType.WORKOUT,
                HeaderType.CHALLENGE
            )
        }

        val totalList = headerTypes.map {
            // Every key is present in itemsByHeader, so the empty fallback only matters if the map
            // were changed.
            itemsByHeader[it] ?: emptyList()
        }

        // Setting LiveData's value must happen on the main thread, so search has to run in a
        // coroutine on the main thread.
        resultLiveData.value = Result(
            query = query,
            items = totalList.flatten()
        )
    }

    private fun <Key> createSectionItems(
        list: List<Key>,
        getHeaderItem: () -> ExploreSearchListHeaderItem,
        getResultItem: Key.() -> ExploreSearchListResultItem
    ): List<ListItem> = if (list.isEmpty()) {
        mutableListOf()
    } else {
        // The header comes first, followed by at most ITEM_COUNT_CAP results in source order; five
        // inputs give a header plus the first three.
        mutableListOf<ListItem>(getHeaderItem()).apply {
            addAll(
                list
                    .take(minOf(list.size, ITEM_COUNT_CAP))
                    .map(getResultItem)
            )
        }
    }

    /**
     * The items list is the flattened sections in display order, with each header directly before
     * its results.
     */
    class Result(query: String, val items: List<ListItem>)

    companion object {
        /**
         * The cap sets how many results a section shows, the challenge page size, and the
         * threshold for the header's more-results flag.
         */
        private const val ITEM_COUNT_CAP = 3

        /** The section for the top-level video and workout searches (VideoItemsForQuery.kt, WorkoutItemsForQuery.kt). */
        internal fun <Key> buildSectionItems(
            interactor: ExploreSearchInteractor, list: List<Key>,
            header: () -> ExploreSearchListHeaderItem, result: (Key) -> ExploreSearchListResultItem
        ): List<ListItem> = interactor.createSectionItems(list, header, result)

        /**
         * Gives code outside the class the same thumbnail URL building as the private getImageUrl,
         * including the 180x180 quality.
         */
        internal fun getActivityThumbUrl(interactor: ExploreSearchInteractor, path: String) = interactor.getImageUrl(path)
    }
}

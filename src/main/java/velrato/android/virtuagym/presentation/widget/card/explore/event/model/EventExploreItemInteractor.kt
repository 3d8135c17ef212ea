/*
 * Builds the list of club events shown on the explore card. Upcoming events come from a per-club
 * JSON string set in shared preferences unless a refresh is forced or nothing is cached, in which
 * case they are fetched through the schedule interactor and the cache is rewritten. getEvents then
 * keeps one event per activity definition, moves the definition the user most recently joined
 * (read from the local database) to the front, and applies an optional limit.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.model

import com.belvevia.certificatetransparency.runQuery
import com.squareup.moshi.Moshi
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor
import javax.inject.Inject

class EventExploreItemInteractor @Inject constructor() {

    @Inject lateinit var retrieveInteractor: ScheduleRetrieveInteractor
    @Inject lateinit var eventMapper: ScheduleEventMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Returns the activity definition id of the active user's latest-starting joined event at the
     * active club, or null when there is none.
     */
    suspend fun findMostRecentJoinedClubEvent(): Long? {
        val query = SqlQueryBuilder().apply {
            select(ClubEventTable.COLUMN_ACTIVITY_DEFINITION_ID)
            FROM(ClubEventTable.TABLE_NAME)
            WHERE(ClubEventTable.COLUMN_USER_ID)
            `=`(userDetails.activeUserId)
            AND(ClubEventTable.COLUMN_CLUB_ID)
            `=`(userDetails.activeClubId)
            ORDER_BY(ClubEventTable.COLUMN_START + " DESC")
            LIMIT(1)
        }.build()

        val cursor = runQuery(query)
        var mostRecentJoinedClubEvent: Long? = null
        // moveToFirst is false on an empty result, leaving the null default.
        if (cursor.moveToFirst()) {
            mostRecentJoinedClubEvent = cursor.getLong(cursor.getColumnIndexOrThrow(ClubEventTable.COLUMN_ACTIVITY_DEFINITION_ID))
        }
        cursor.close()

        return mostRecentJoinedClubEvent
    }

    /**
     * The key includes the active club id, so each club's events are cached separately.
     */
    fun getCacheKey() = "explore_schedule_events_json." + userDetails.activeClubId

    suspend fun getUpcomingEvents(forceRefresh: Boolean): List<ScheduleEvent> {
        // A cached empty set still counts as present, so it yields an empty list without a fetch.
        if (!forceRefresh && VelratoAppBase.prefs.contains(getCacheKey())) {
            val moshi = Moshi.Builder().build().adapter(SchedeleEventJsonModelRetroFit::class.java)
            val events = VelratoAppBase.prefs.getStringSet(getCacheKey(), emptySet())
                .mapNotNull { moshi.fromJson(it) }
            return eventMapper.fromJsonModelAndActivityDefinitionRetroFit(events)
        } else {
            val today = Timestamp.now()
            // With day view enabled the range is today alone; otherwise it runs to seven days
            // ahead.
            val to = if (!clubFeatures.isScheduleDayViewEnabled) {
                Timestamp.daysFromNow(7)
            } else {
                today
            }

            // The raw JSON models are cached before mapping, replacing this club's whole set.
            return eventMapper.fromJsonModelAndActivityDefinitionRetroFit(retrieveInteractor.retrieve(userDetails.activeClubId, today, to).also {
                val moshi = Moshi.Builder().build().adapter(SchedeleEventJsonModelRetroFit::class.java)
                val events = it.map(moshi::toJson).toSet()
                VelratoAppBase.prefs.putStringSet(getCacheKey(), events)
            })
        }
    }

    suspend fun getEvents(shouldRefresh: Boolean, eventsLimit: Int?): List<ScheduleEvent> {
        // The string-set cache keeps no order, so sorting restores it; sorting before distinctBy
        // also keeps the earliest event per definition, e.g. starts at 10:00 and 08:00 keep 08:00.
        // The null filter keeps the later !! from throwing.
        val events = getUpcomingEvents(shouldRefresh)
            .filter { it.activityDefinition != null }
            .sortedBy { it.eventStart.toMillis() }
            .distinctBy { it.activityDefinition!!.remoteId }
            .toMutableList()

        /**
         * If user has joined any class from this club previously, move that item to 1st position
         */
        findMostRecentJoinedClubEvent()?.let { mostRecentEventId ->
            val recentJoinedEventIndex = events
                .indexOfFirst { it.activityDefinition!!.remoteId == mostRecentEventId }

            // Index 0 is already first and -1 means the definition is absent, so both leave the
            // order unchanged.
            if (recentJoinedEventIndex > 0) {
                events.add(0, events.removeAt(recentJoinedEventIndex))
            }
        }

        return if (eventsLimit != null) {
            // A limit above the size returns everything, e.g. a limit of 5 over 3 events gives 3.
            events.take(eventsLimit.coerceAtMost(events.size))
        } else {
            events
        }
    }
}

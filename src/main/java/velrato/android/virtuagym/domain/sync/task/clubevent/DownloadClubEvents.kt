/*
 * Runs as a Single sync task that fetches the active user's booked club events and replaces the
 * stored ones with them. It then cancels the existing reminder alarm, schedules reminders for
 * joined events and reports success, which updates the booked club event sync timestamp. A failure
 * at any step goes to the error handler instead.
 */
package velrato.android.virtuagym.domain.sync.task.clubevent

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import velrato.android.virtuagym.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.domain.sync.timestamptracker.OnSuccessUpdateSyncTimestamp
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker
import javax.inject.Inject
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

/**
 * Sync task that downloads the user's booked club events, stores them and reschedules their reminders.
 */
open class DownloadClubEvents @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: ClubEventRequester

    @Inject
    lateinit var dataMapper: ClubEventDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    /**
     * Open, like createOnSuccess, so subclasses can change where events come from and how success
     * is reported.
     */
    open suspend fun fetchClubEvents(userId: Long): List<ClubEvent> {
        return requester.getBookedClubEvents(userId)
    }

    open fun createOnSuccess(singleSubscriber: SingleSubscriber<in Number>): OnSuccessLogTime<in Number> {
        return OnSuccessUpdateSyncTimestamp(
            singleSubscriber,
            "club events downloaded : sync task finished",
            SyncTimestampTracker.Options.BOOKED_CLUB_EVENT
        )
    }

    /**
     * runBlocking keeps the subscribing thread waiting until the suspend steps finish, so the
     * Single does not complete before the data and reminders are in place.
     */
    override fun call(singleSubscriber: SingleSubscriber<in Number>) {
        runBlocking {
            try {
                val userId = userDetails.activeUserId

                val clubEvents = fetchClubEvents(userId.toLong())
                dataMapper.replaceClubEvents(clubEvents)

                // Old reminders are cancelled before new ones are scheduled, so replaced events
                // leave no stale alarm.
                reminderNotificationController.cancelAlarm(AlarmReceiver::class.java, 192673)
                Logger.d("Notification: all reminders for booked events cancelled")

                reminderNotificationController.scheduleJoinedEventsReminders(null).await()

                createOnSuccess(singleSubscriber).call()

            } catch (e: Throwable) {
                // Failures from any step above, including the awaited scheduling, reach the
                // subscriber as a sync error.
                OnSyncError(singleSubscriber).call(e)
            }
        }
    }
}

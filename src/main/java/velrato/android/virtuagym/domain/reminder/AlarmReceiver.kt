/*
 * Turns scheduled alarm broadcasts into local reminder notifications. On each broadcast, onReceive
 * builds its collaborators from the application component, then reads the "alarm_type" extra to
 * choose either a workout reminder or a joined-event reminder. The workout path first reschedules
 * itself. It then either asks the habit interactors for a habit to remind about or counts today's
 * unfinished activities from the database, and it uses that count whenever no habit weeks come
 * back. Both paths end in showNotification, which wraps an optional target screen in a home-screen
 * intent, records an analytics event and posts the notification under the reminder's fixed id.
 */
package velrato.android.virtuagym.domain.reminder

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.format.DateFormat

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.analytics.NotificationAnalyticsEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.notification.NotificationType
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.HabitReminderInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.virtuagym.client.android.R
import velrato.android.coaching.R as CoachingR

import app.db.sql.CommonUtils

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.schedulers.Schedulers

/**
 * The injected fields are filled at the start of each onReceive, so every helper below relies on
 * onReceive having run first.
 */
class AlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var activityRepository: ActivityRepository
    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var habitReminderInteractor: HabitReminderInteractor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Kept from the current broadcast so helpers called later, including asynchronous callbacks,
     * can build intents and read strings without having them passed in.
     */
    private lateinit var context: Context
    private lateinit var intent: Intent

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        this.intent = intent

        // A fresh application component is created from the application context on each broadcast;
        // the cast throws if the injector returns a different component type.
        val applicationComponent = Injector.createApplicationComponent(VelratoAppBase.instance.applicationContext) as DaggerFitnessApplicationComponent
        activityRepository = applicationComponent.createActivityRepository()
        reminderNotificationController = applicationComponent.createReminderNotificationController()
        clubFeatures = applicationComponent.createClubFeatures()
        // The habit object graph is wired by hand: each apply sets the inner dependencies before
        // the outer object is returned, so handleWorkoutReminderRequest gets a fully populated
        // HabitReminderInteractor.
        habitReminderInteractor = HabitReminderInteractor().apply {
            habitWeekInteractor = HabitWeekInteractor().apply {
                habitInteractor = HabitInteractor().apply {
                    habitDataMapper = HabitDataMapper()
                    habitRepository = HabitRepository().apply {
                        mapper = HabitMapper()
                        userDetails = applicationComponent.createUserDetails()
                    }
                    habitFactory = HabitFactory().apply {
                        userDetails = applicationComponent.createUserDetails()
                    }
                }
                habitActivityRepository = HabitActivityRepository().apply {
                    userDetails = applicationComponent.createUserDetails()
                    mapper = HabitActivityMapper().apply {
                        activityMapper = applicationComponent.createActivityMapper()
                    }
                }
            }
            userDetails = applicationComponent.createUserDetails()
        }
        userDetails = applicationComponent.createUserDetails()
        analyticsInteractor = applicationComponent.createFirebaseAnalyticsInteractor()

        // The alarm type picks the branch; a missing extra yields 0, which matches neither case,
        // so the broadcast is ignored.
        when (intent.getIntExtra("alarm_type", 0)) {
            192671 -> {
                // Both the workout reminder setting and the club's activity calendar feature must
                // be on; otherwise nothing is rescheduled or shown.
                if (reminderNotificationController.isWorkoutReminderEnabled() && clubFeatures.isActivityCalendarEnabled) {
                    // The next workout alarm is scheduled before checking whether there is
                    // anything to show, so reminders keep firing even on days that produce no
                    // notification.
                    reminderNotificationController.scheduleWorkoutReminder()
                    if (clubFeatures.isHabitsEnabled) {
                        // With Habits, we need to call suspending functions, so block on them
                        // with runBlocking.
                        runBlocking { handleWorkoutReminderRequest() }
                    } else {
                        // Without Habits, the reminder depends only on today's planned activities.
                        queryPlannedActivities()
                    }
                }
            }

            192673 -> {
                // The lambda receives the value emitted by the enabled check; when it is false,
                // this alarm shows nothing and schedules no further joined-event reminder.
                ViewRxDataHelpers.subscribeSafely(reminderNotificationController.isJoinedEventsReminderEnabled()) { isBooked: Boolean ->
                    if (isBooked) {
                        // The event timestamp is passed in seconds.
                        val eventTimestamp = Timestamp.FACTORY.fromSeconds(intent.getLongExtra("event_timestamp_seconds", 0))
                        val eventName = intent.getStringExtra("event_name")
                        val eventGuid = intent.getStringExtra("event_guid")
                        // A missing club id falls back to 1.
                        val eventClubId = intent.getLongExtra("event_club_id", 1L)

                        val formattedTime = DateFormat.getTimeFormat(context).format(eventTimestamp.toDate())
                        val notificationTitle = context.getString(R.string.notification_reminder_workout, eventName)
                        // Events on the next day get the long notice, whose format takes the name
                        // then the time; events on any other day get the short notice, whose
                        // format takes the time then the name.
                        val notificationText = if (eventTimestamp.isTomorrow) {
                            context.getString(R.string.class_reminder_long_notice, eventName, formattedTime)
                        } else {
                            context.getString(R.string.class_reminder_short_notice, formattedTime, eventName)
                        }

                        // The intent must carry "event_guid"; the !! throws on a missing one
                        // before any notification is posted.
                        val targetIntent = ScheduleEventDetailActivity.createIntent(context, eventGuid!!, eventClubId)
                        // The notification is posted under 192673, the same value as the alarm
                        // type, so a later class reminder replaces this one. The rescheduling
                        // below starts 10 seconds past the event, so an event at 5,000 s leads to
                        // a search from 5,010 s.
                        showNotification(context, targetIntent, notificationTitle, notificationText, 192673, NotificationType.CLASS_REMINDER)

                        // Schedule the next joined event reminder, starting just after this event
                        reminderNotificationController
                                .scheduleJoinedEventsReminders(Timestamp.FACTORY.fromSeconds(eventTimestamp.toSeconds() + 10))
                                .subscribe()
                    }
                }
            }
        }
    }

    /**
     * The same activityCount both selects the plural form and fills its format argument, so a
     * count of 2 picks the plural form for two and inserts 2 into the text.
     */
    private fun showWorkoutReminder(activityCount: Int) {
        // set intent so it does something.
        // we're opening the calendar with today's date
        val workoutIntent = HomeActivity.createCalendarWidgetIntent(context, Timestamp.FACTORY.now(), false)
        val notificationTitle = context.getString(R.string.notification_reminder_workout, context.getString(CoachingR.string.app_name))
        val notificationText = context.resources.getQuantityString(R.plurals.notification_reminder_workout_text, activityCount, activityCount)

        showNotification(context, workoutIntent, notificationTitle, notificationText, 192671, NotificationType.WORKOUT)
    }

    /**
     * Builds a query for the active user's non-deleted activities whose millisecond timestamps
     * fall within today, ordered by the ORDER column, then counts the ones not done. For example,
     * 3 activities with 1 done give 2, which leads to showWorkoutReminder(2); if all are done the
     * count is 0 and only a debug line is logged.
     */
    private fun queryPlannedActivities() {
        val today = Timestamp.FACTORY.now()
        val todayStart = today.startOfDay()
        val todayEnd = today.endOfDay()

        val builder = CommonUtils.newSqlQueryBuilder()
        builder.addClause("FROM", ActivityTable.TABLE_NAME)
        builder.addCondition("WHERE", ActivityTable.TIMESTAMP).whereGreaterThan(todayStart.toMillis())
        builder.addCondition("AND", ActivityTable.TIMESTAMP).whereLessOrEqual(todayEnd.toMillis())
        CommonUtils.applyColumnAndLimit(builder, "AND", ActivityTable.DELETED, 0)
        CommonUtils.applyColumnAndLimit(builder, "AND", ActivityTable.USER_ID, userDetails.activeUserId)
        builder.addClause("ORDER BY", ActivityTable.ORDER)
        val query = builder.build()

        // subscribeOn and observeOn both use the io scheduler, so the counting and the
        // notification happen on a background thread, possibly after onReceive has returned.
        ViewRxDataHelpers.subscribeSafely(activityRepository.findActivities(query).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())) { activities ->
            val numberOfUnfinishedActivities = activities.count { activity -> !activity.isDone }

            if (numberOfUnfinishedActivities > 0) {
                showWorkoutReminder(numberOfUnfinishedActivities)
            } else {
                Logger.d("handleWorkoutReminderRequest: no activities planned!")
            }
        }
    }

    /**
     * The habit path calls this as its fallback when the user has no habit weeks with reminders.
     */
    private fun queryWorkoutActivities() {
        queryPlannedActivities()
    }

    /**
     * requestCode serves as both the PendingIntent request code and the notification id, so two
     * calls with the same code replace each other; type supplies the channel and the analytics
     * name.
     */
    private fun showNotification(context: Context, targetIntent: Intent?, title: String, text: String, requestCode: Int, type: NotificationType) {
        // The same event object is tracked now and also attached to the intent, so opening the
        // notification can report it again.
        val analyticsNotificationEvent = NotificationAnalyticsEvent(text, type.technicalName, "local", null)

        // This is used when the notification is pressed
        val notificationIntent = HomeActivity.createNotificationIntent(context, true)
        notificationIntent.action = Intent.ACTION_VIEW
        // NEW_TASK combined with CLEAR_TASK makes pressing the notification start HomeActivity in
        // a fresh task, with no earlier screens left behind it.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Target intent can be provided to jump directly to some more specific screen when the notification is pressed
        targetIntent?.let {
            // HomeActivity receives the nested intent as an extra; with a null target, pressing
            // the notification only opens the home screen.
            notificationIntent.putExtra("extra_target_intent", it)
        }
        // We set analytics data so will be tracked when the user opens the app after clicking on the notification
        notificationIntent.putExtra("extra_notifications_analytics_data", analyticsNotificationEvent)

        // The notification id is also the request code, so each kind of reminder has its own
        // PendingIntent, sent only once; a newer reminder of the same kind brings its own extras.
        val contentIntent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(context, type.notificationChannel)
        // BigTextStyle lets the full text show when the notification is expanded, whereas the
        // plain content text alone is shown on a single collapsed line.
        val style = NotificationCompat.BigTextStyle().bigText(text)
        builder.setSmallIcon(CoachingR.drawable.exercise_icon_white)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(style)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setContentIntent(contentIntent)

        // The creation event is recorded when the notification is built, whether or not the user
        // ever opens it.
        analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_APP_CREATE_NOTIFICATION, analyticsNotificationEvent.toAnalyticsParameters())

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(requestCode, builder.build())
    }

    /**
     * There are three outcomes: no habit weeks falls back to the activity count; weeks with a
     * habit to remind show a habit notification; weeks with no habit to remind show nothing and do
     * not fall back.
     */
    private suspend fun handleWorkoutReminderRequest() {
        val habitWeeks = habitReminderInteractor.getReminderHabitWeeks()
        if (habitWeeks.isNotEmpty()) {
            val habitToRemind = habitReminderInteractor.getHabitToRemind(habitWeeks)
            if (habitToRemind != null) {
                val workoutIntent = HomeActivity.createCalendarWidgetIntent(
                    context,
                    Timestamp.FACTORY.now(),
                    false
                )
                val notificationTitle = context.getString(
                    R.string.notification_reminder_workout,
                    context.getString(CoachingR.string.app_name)
                )
                // count is passed to getString as a string resource id, and the text is built as
                // prefix, then the resolved string, then suffix; the first name is supplied as a
                // format argument only when isNotified is true.
                val notificationText = if (habitToRemind.isNotified) {
                    // Named reminders include the user's first name.
                    "${habitToRemind.messagePrefix}${
                        context.getString(
                            habitToRemind.count,
                            userDetails.firstName
                        )
                    }${habitToRemind.messageSuffix}"
                } else {
                    "${habitToRemind.messagePrefix}${
                        context.getString(
                            habitToRemind.count
                        )
                    }${habitToRemind.messageSuffix}"
                }
                // This reuses the workout id 192671 with the HABIT type, so a habit reminder and
                // an activity-count reminder replace each other.
                showNotification(
                    context,
                    workoutIntent,
                    notificationTitle,
                    notificationText,
                    192671,
                    NotificationType.HABIT
                )
            }
        } else {
            // The user doesn't have any habits with reminders on.
            queryWorkoutActivities()
        }
    }

    companion object
}

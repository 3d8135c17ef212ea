package velrato.android.virtuagym.data.notification.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import app.db.sql.CommonUtils

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.virtuagym.presentation.screen.settings.notification.model.ReminderInAdvance

import java.util.Calendar

import javax.inject.Inject

import rx.Single

class ReminderNotificationController @Inject constructor() {

    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor
    @Inject
    lateinit var clubFeatureRepository: ClubFeatureRepository

    class ReminderTime(val hourOfDay: Int, val minutes: Int)

    fun isWorkoutReminderEnabled(): Boolean {
        /**
         * By default the workout reminder is on only for fitness clubs whose user has no coaching
         * features.
         */
        val isWorkoutReminderEnabledDefault = !clubFeatures.isNonFitness() && !userDetails.hasCoachingFeatures()
        return VelratoAppBase.prefs.getBooleanWithDefault("usersettings.reminder.workout.enabled", isWorkoutReminderEnabledDefault)
    }

    fun getWorkoutReminderTime(): ReminderTime {
        var hourOfDay = VelratoAppBase.prefs.getIntWithDefault("usersettings.reminder.workout.hourofday", -1)
        var minutes = VelratoAppBase.prefs.getIntWithDefault("usersettings.reminder.workout.minute", -1)

        // -1 marks an unset time; a random slot is picked once and saved, so later calls return
        // the same time.
        if (hourOfDay == -1 || minutes == -1) {
            val startOctile = 16 // The default reminder time lies between 16:00 and 17:00
            val endOctile = 17

            // Pick a random number from 0 to 60 in 5 minute steps (0, 5, 10, 15..)
            minutes = (0..60 step 5).shuffled().first()

            // 0..60 step 5 gives 13 values; 60 rolls over to 17:00, so 16:00 through 17:00
            // inclusive are possible.
            if (minutes == 60) {
                // Minutes is set to 60, which means we're at the end of the given hour. Go to the next hour and set minutes to 0
                hourOfDay = endOctile
                minutes = 0
            } else {
                hourOfDay = startOctile
            }

            CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "usersettings.reminder.workout.hourofday", hourOfDay)
            CommonUtils.putIntPreference(VelratoAppBase.prefs.preferences, "usersettings.reminder.workout.minute", minutes)
        }
        return ReminderTime(hourOfDay, minutes)
    }

    fun isJoinedEventsReminderEnabled(): Single<Boolean> {
        // Joined-event reminders need the schedule feature in some club and a user without
        // coaching features.
        return clubFeatureRepository.featureIsEnabledInAnyClub(ClubFeatureOption.SCHEDULE)
                .map({ enabled -> if (enabled) !userDetails.hasCoachingFeatures() else false })
    }


    /**
     * Sets the reminder alarm. On API 23+ devices with [ignoreDoze] set, setExactAndAllowWhileIdle is used,
     * so the alarm also goes off while the device is idle.
     *
     * @param timeInMillis Millisecond timestamp at which the alarm should go off.
     * @param deliveryIntent PendingIntent which will be fired
     * @param ignoreDoze True, marks these alarms as "should be delivered on time no matter what" to the OS
     */
    fun setAlarm(timeInMillis: Long, deliveryIntent: PendingIntent?, ignoreDoze: Boolean) {
        val anAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Before API 23, or without ignoreDoze, a plain inexact set() is used and the OS may delay
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ignoreDoze) {
            //We should deliver the alarm, even when the device is in doze mode
            anAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, deliveryIntent!!)
        } else {
            anAlarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, deliveryIntent!!)
        }
    }

    fun cancelAlarm(receiverClass: Class<*>, alarmType: Int) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_NO_CREATE returns null when no matching alarm exists, so nothing is cancelled then.
        val pendingIntent = getAlarmPendingIntent(receiverClass, alarmType, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_CANCEL_CURRENT)
        pendingIntent?.let {
            am.cancel(pendingIntent)
        }
    }

    fun getAlarmPendingIntent(receiverClass: Class<*>, alarmType: Int, flags: Int): PendingIntent? {
        val intent = Intent(context, receiverClass)
        intent.putExtra("alarm_type", alarmType)
        // alarmType is also the request code, so it and the receiver class identify the
        // PendingIntent being replaced or cancelled.
        return PendingIntent.getBroadcast(context, alarmType, intent, flags)
    }

    fun getReminderInAdvance(): ReminderInAdvance {
        val secondsInAdvance = VelratoAppBase.prefs.preferences.getLong("usersettings.reminder.joined_events.seconds_in_advance", ReminderInAdvance.ONE_HOUR.timeInSeconds)

        // Stored values not in the map fall back to one hour.
        var timeInAdvance = ReminderInAdvance.map.get(secondsInAdvance)
        if (timeInAdvance == null) {
            // Fallback for old values
            timeInAdvance = ReminderInAdvance.ONE_HOUR
        }

        return timeInAdvance
    }

    fun scheduleWorkoutReminder() {
        if (isWorkoutReminderEnabled()) {
            val reminderTime = getWorkoutReminderTime()
            // FLAG_CANCEL_CURRENT replaces any earlier workout alarm with type 192671.
            val alarmPendingIntent = getAlarmPendingIntent(AlarmReceiver::class.java, 192671, PendingIntent.FLAG_CANCEL_CURRENT)

            val alarmTime = Calendar.getInstance()
            alarmTime.set(Calendar.HOUR_OF_DAY, reminderTime.hourOfDay)
            alarmTime.set(Calendar.MINUTE, reminderTime.minutes)
            alarmTime.set(Calendar.SECOND, 0)
            alarmTime.set(Calendar.MILLISECOND, 0)

            // E.g. at 18:00 a 16:35 reminder is set for 16:35 tomorrow; an exactly equal time is
            // kept for today.
            if (alarmTime.before(Calendar.getInstance())) {
                // Alarm time is in the past - this means we have to increase the day of the month
                alarmTime.add(Calendar.DAY_OF_MONTH, 1)
            }

            setAlarm(alarmTime.timeInMillis, alarmPendingIntent, ignoreDoze = false) // We don't care about precision on the workout reminders
            Logger.d("scheduleWorkoutReminder: Workout reminder set @${reminderTime.hourOfDay}:${reminderTime.minutes}")
        }
    }

    /**
     * Schedules a reminder for the first upcoming joined event, starting from the given time or now
     */
    fun scheduleJoinedEventsReminders(optionalFromTime: Timestamp? = null): Single<Int> {
        return isJoinedEventsReminderEnabled().flatMap({ joinedEnabled ->
            if (joinedEnabled) {
                val fromTime = optionalFromTime ?: Timestamp.FACTORY.now()
                return@flatMap diaryEventItemInteractor.getEventItems(fromTime, null)
            } else {
                val emptyList = ArrayList<DiaryEventItem>()
                return@flatMap Single.just(emptyList)
            }
        }).map({ events ->
            if (!events.isEmpty()) {
                // Find events after given start time
                scheduleEventReminder(this, events.first())
            }
            // The emitted 1 is constant whether or not a reminder was scheduled.
            return@map 1
        })
    }



    companion object {

        /**
         * Schedules the reminder alarm for the given event, unless the reminder time has already passed
         */
        @JvmStatic
        fun scheduleEventReminder(reminderNotificationController: ReminderNotificationController, event: DiaryEventItem) {
            val reminderTimeInAdvanceInSeconds = reminderNotificationController.getReminderInAdvance().timeInSeconds
            // E.g. an event at 10:00 with one hour in advance gives a reminder time of 09:00.
            val eventReminderTimeSeconds = event.startTime.toSeconds() - reminderTimeInAdvanceInSeconds
            val currentTime = Timestamp.FACTORY.now()

            // Reminders whose time has passed are skipped; a reminder due exactly now is still
            // set.
            if (currentTime.toSeconds() <= eventReminderTimeSeconds) {
                val eventReminderTimeMillis = Timestamp.FACTORY.fromSeconds(eventReminderTimeSeconds).toMillis()

                val deliveryIntent = Intent(reminderNotificationController.context, AlarmReceiver::class.java)
                deliveryIntent.putExtra("alarm_type", 192673)
                deliveryIntent.putExtra("event_guid", event.eventId)
                deliveryIntent.putExtra("event_name", event.eventName)
                deliveryIntent.putExtra("event_timestamp_seconds", event.startTime.toSeconds())
                deliveryIntent.putExtra("event_club_id", event.clubId)
                // Request code 192673 with FLAG_CANCEL_CURRENT keeps one event reminder at a time,
                // replacing the previous one.
                val pendingIntent = PendingIntent.getBroadcast(reminderNotificationController.context, 192673, deliveryIntent, PendingIntent.FLAG_CANCEL_CURRENT)

                //We're only scheduling a reminder for one upcoming event - Re-enable (possible) reminders so onBoot receiver is able to re-schedule these
                val receiver = ComponentName(reminderNotificationController.context, ReminderBootReceiver::class.java)
                val pm = reminderNotificationController.context.packageManager

                // DONT_KILL_APP keeps the running app alive while the boot receiver is enabled.
                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

                //Schedule reminder alarm for event
                /* Mark these alarms safe to be fired, even when device is asleep */
                reminderNotificationController.setAlarm(eventReminderTimeMillis, pendingIntent, true)
            }
        }
    }

}

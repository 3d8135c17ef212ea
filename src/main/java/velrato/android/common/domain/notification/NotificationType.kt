/*
 * Each notification kind pairs a technical name with the channel id it is posted on. WORKOUT,
 * SUMMARY and HABIT share one channel, while class reminders and media controls each have a
 * channel of their own.
 */
package velrato.android.common.domain.notification

import java.io.Serializable

enum class NotificationType constructor(val technicalName: String, val notificationChannel: String) : Serializable {

    WORKOUT(technicalName = "workout_notification", notificationChannel = "fitapp_workout_reminders"),
    SUMMARY(technicalName = "daily_summary_notfication", notificationChannel = "fitapp_workout_reminders"),
    HABIT(technicalName = "habit_notification", notificationChannel = "fitapp_workout_reminders"),
    CLASS_REMINDER(technicalName = "class_reminder_notification", notificationChannel = "fitapp_event_reminders"),
    MEDIA_CONTROLS(technicalName = "media_controls_notification", notificationChannel = "fitapp_media_controls")

}

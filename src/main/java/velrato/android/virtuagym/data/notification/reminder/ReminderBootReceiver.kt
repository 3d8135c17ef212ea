/*
 * On any broadcast it receives, builds a ReminderNotificationController from the application
 * component and schedules again the next joined-event reminder and the workout reminder.
 */
package velrato.android.virtuagym.data.notification.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent

import javax.inject.Inject

class ReminderBootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    override fun onReceive(context: Context, intent: Intent) {
        val submoduleComponent = Injector.obtainApplicationComponent(VelratoAppBase.instance.applicationContext) as DaggerFitnessApplicationComponent
        reminderNotificationController = submoduleComponent.createReminderNotificationController()

        //Reminder for joined events
        reminderNotificationController.scheduleJoinedEventsReminders(null).subscribe()
        //Workout reminder
        reminderNotificationController.scheduleWorkoutReminder()
    }
}

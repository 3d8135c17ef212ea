/*
 * Dagger MembersInjector for ReminderNotificationController; injectMembers first casts its
 * argument to that type, so passing any other object type throws ClassCastException.
 */
package velrato.android.virtuagym.data.notification.reminder;

import dagger.MembersInjector;

public final class ReminderNotificationController_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ReminderNotificationController reminderNotificationController = (ReminderNotificationController) obj;
        throw null;
    }
}

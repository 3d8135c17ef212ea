/*
 * Dagger Factory for ReminderNotificationController, reached by the component through get().
 */
package velrato.android.virtuagym.data.notification.reminder;

import dagger.internal.Factory;

public final class ReminderNotificationController_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}

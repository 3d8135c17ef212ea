/*
 * Dagger MembersInjector for ReminderBootReceiver; injectMembers first casts its argument, so any
 * other object type throws ClassCastException.
 */
package velrato.android.virtuagym.data.notification.reminder;

import dagger.MembersInjector;

public final class ReminderBootReceiver_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ReminderBootReceiver receiver = (ReminderBootReceiver) obj;
        throw null;
    }
}

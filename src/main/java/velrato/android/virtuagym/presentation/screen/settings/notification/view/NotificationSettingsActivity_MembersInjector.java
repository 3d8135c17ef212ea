/*
 * Dagger members injector for NotificationSettingsActivity. It casts the Object handed in by the
 * raw MembersInjector interface to the activity and fails with ClassCastException on any other
 * type.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view;

import dagger.MembersInjector;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) instance;
        throw null;
    }
}

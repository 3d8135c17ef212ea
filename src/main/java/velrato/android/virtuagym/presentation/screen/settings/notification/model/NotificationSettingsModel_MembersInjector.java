/*
 * Dagger members injector for NotificationSettingsModel. The raw MembersInjector interface hands
 * in an Object, which is cast to the model before any other step, so a wrong type fails at the
 * cast.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.model;

import dagger.MembersInjector;

public final class NotificationSettingsModel_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        NotificationSettingsModel notificationSettingsModel = (NotificationSettingsModel) instance;
        throw null;
    }
}

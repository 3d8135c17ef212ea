/*
 * Dagger members injector type declared for the notification listener service, whose fields its
 * own onCreate assigns instead.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification;

import dagger.MembersInjector;

public final class NeoHealthGoIncomingNotificationListenerService_MembersInjector implements MembersInjector<NeoHealthGoIncomingNotificationListenerService> {
    @Override
    public void injectMembers(NeoHealthGoIncomingNotificationListenerService instance) {
        throw null;
    }
}

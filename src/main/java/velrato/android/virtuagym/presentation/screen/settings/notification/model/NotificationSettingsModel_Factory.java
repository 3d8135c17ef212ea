/*
 * Dagger factory registered for NotificationSettingsModel. It implements the raw Factory
 * interface, so get() is declared to return Object.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.model;

import dagger.internal.Factory;

public final class NotificationSettingsModel_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}

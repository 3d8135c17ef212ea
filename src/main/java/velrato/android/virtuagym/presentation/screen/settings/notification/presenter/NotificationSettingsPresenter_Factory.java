/*
 * Dagger factory for NotificationSettingsPresenter. get() creates the presenter through its
 * no-argument constructor and is declared to return Object under the raw Factory interface.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.presenter;

import dagger.internal.Factory;

public final class NotificationSettingsPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new NotificationSettingsPresenter();
        throw null;
    }
}

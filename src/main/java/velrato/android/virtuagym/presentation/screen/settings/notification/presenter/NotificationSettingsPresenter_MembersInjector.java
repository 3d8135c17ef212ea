/*
 * Dagger members injector for NotificationSettingsPresenter. The incoming Object is cast to the
 * presenter first, so any other type raises ClassCastException, while null gets past the cast.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.presenter;

import dagger.MembersInjector;

public final class NotificationSettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        NotificationSettingsPresenter notificationSettingsPresenter = (NotificationSettingsPresenter) instance;
        throw null;
    }
}

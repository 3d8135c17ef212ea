/*
 * Dagger MembersInjector whose injectMembers hook fills injected fields of an already built
 * NotificationCenterPresenter.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.presenter;

import dagger.MembersInjector;

public final class NotificationCenterPresenter_MembersInjector implements MembersInjector<NotificationCenterPresenter> {
  @Override
  public void injectMembers(NotificationCenterPresenter instance) {
    throw null;
  }
}

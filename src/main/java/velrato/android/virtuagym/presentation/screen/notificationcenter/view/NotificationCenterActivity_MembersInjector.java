/*
 * Dagger MembersInjector for NotificationCenterActivity; Android constructs activities, so their
 * fields are injected after creation.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view;

import dagger.MembersInjector;

public final class NotificationCenterActivity_MembersInjector implements MembersInjector<NotificationCenterActivity> {
  @Override
  public void injectMembers(NotificationCenterActivity instance) {
    throw null;
  }
}

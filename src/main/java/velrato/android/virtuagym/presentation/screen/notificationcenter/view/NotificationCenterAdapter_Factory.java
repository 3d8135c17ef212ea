/*
 * Dagger Factory that builds NotificationCenterAdapter with its no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view;

import dagger.internal.Factory;

public final class NotificationCenterAdapter_Factory implements Factory<NotificationCenterAdapter> {
  @Override
  public NotificationCenterAdapter get() {
    // Unscoped, so each get() call yields a distinct adapter.
    return new NotificationCenterAdapter();
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger Factory for NotificationCenterPresenter; a generated component calls get() whenever the
 * graph asks for that presenter.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.presenter;

import dagger.internal.Factory;

public final class NotificationCenterPresenter_Factory implements Factory<NotificationCenterPresenter> {
  @Override
  public NotificationCenterPresenter get() {
    new NotificationCenterPresenter();
    throw null;
  }
}

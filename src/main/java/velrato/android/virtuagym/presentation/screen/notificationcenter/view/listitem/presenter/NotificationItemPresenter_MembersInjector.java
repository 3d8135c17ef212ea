/*
 * Dagger MembersInjector for NotificationItemPresenter; injectMembers targets a presenter instance
 * that was constructed elsewhere.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.presenter;

import dagger.MembersInjector;

public final class NotificationItemPresenter_MembersInjector implements MembersInjector<NotificationItemPresenter> {
  @Override
  public void injectMembers(NotificationItemPresenter instance) {
    throw null;
  }
}

/*
 * Dagger Factory whose get() is the entry a component uses to supply a NotificationItemPresenter
 * to the graph.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.presenter;

import dagger.internal.Factory;

public final class NotificationItemPresenter_Factory implements Factory<NotificationItemPresenter> {
  @Override
  public NotificationItemPresenter get() {
    new NotificationItemPresenter();
    throw null;
  }
}

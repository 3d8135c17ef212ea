/*
 * Dagger MembersInjector for NotificationItemViewHolder, whose injectMembers receives a view
 * holder already created outside the graph.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.view;

import dagger.MembersInjector;

public final class NotificationItemViewHolder_MembersInjector implements MembersInjector<NotificationItemViewHolder> {
  @Override
  public void injectMembers(NotificationItemViewHolder instance) {
    throw null;
  }
}

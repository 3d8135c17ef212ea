/*
 * Implements Dagger's MembersInjector contract for NotificationRequester, which Dagger calls to
 * fill injected members of an existing instance.
 */
package velrato.android.virtuagym.domain.api.notification.requester;

import dagger.MembersInjector;

public final class NotificationRequester_MembersInjector implements MembersInjector<NotificationRequester> {
  @Override
  public void injectMembers(NotificationRequester notificationRequester) {
    throw null;
  }
}

/*
 * Implements Dagger's Factory contract for NotificationRequester, so the dependency graph obtains
 * instances through get().
 */
package velrato.android.virtuagym.domain.api.notification.requester;

import dagger.internal.Factory;

public final class NotificationRequester_Factory implements Factory<NotificationRequester> {
  @Override
  public NotificationRequester get() {
    throw null;
  }
}

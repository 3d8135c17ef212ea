/*
 * Dagger Factory for NotificationSyncTask; a component calls get() each time it needs an instance.
 */
package velrato.android.virtuagym.domain.sync.task.notification;

import dagger.internal.Factory;

public final class NotificationSyncTask_Factory implements Factory<NotificationSyncTask> {
  @SuppressWarnings("unchecked")
  @Override
  public NotificationSyncTask get() {
    throw null;
  }
}

/*
 * Dagger MembersInjector for NotificationSyncTask, used to fill the injectable members of an
 * instance that already exists.
 */
package velrato.android.virtuagym.domain.sync.task.notification;

import dagger.MembersInjector;

public final class NotificationSyncTask_MembersInjector implements MembersInjector<NotificationSyncTask> {
  @Override
  public void injectMembers(NotificationSyncTask instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for DownloadNotifications, used to fill the injectable members of an
 * instance that already exists.
 */
package velrato.android.virtuagym.domain.sync.task.notification;

import dagger.MembersInjector;

public final class DownloadNotifications_MembersInjector implements MembersInjector<DownloadNotifications> {
  @Override
  public void injectMembers(DownloadNotifications instance) {
    throw null;
  }
}

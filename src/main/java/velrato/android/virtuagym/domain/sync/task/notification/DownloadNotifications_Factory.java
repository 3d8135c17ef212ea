/*
 * Dagger Factory for DownloadNotifications; a component calls get() each time it needs an
 * instance.
 */
package velrato.android.virtuagym.domain.sync.task.notification;

import dagger.internal.Factory;

public final class DownloadNotifications_Factory implements Factory<DownloadNotifications> {
  @SuppressWarnings("unchecked")
  @Override
  public DownloadNotifications get() {
    throw null;
  }
}

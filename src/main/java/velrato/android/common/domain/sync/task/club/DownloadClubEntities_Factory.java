/*
 * Dagger factory that returns a new DownloadClubEntities from every get call.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.internal.Factory;

public final class DownloadClubEntities_Factory implements Factory {
  @Override
  public Object get() {
    return new DownloadClubEntities();
  }
}

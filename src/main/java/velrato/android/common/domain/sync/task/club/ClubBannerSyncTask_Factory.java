/*
 * Dagger factory that builds a new ClubBannerSyncTask on each get call.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.internal.Factory;

public final class ClubBannerSyncTask_Factory implements Factory {
  @Override
  public Object get() {
    return new ClubBannerSyncTask();
  }
}

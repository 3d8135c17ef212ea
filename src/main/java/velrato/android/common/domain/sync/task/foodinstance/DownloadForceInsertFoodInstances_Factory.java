/*
 * Dagger Factory meant to supply DownloadForceInsertFoodInstances; calling get() throws a
 * NullPointerException instead of returning one.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.internal.Factory;

public final class DownloadForceInsertFoodInstances_Factory
    implements Factory<DownloadForceInsertFoodInstances> {
  @Override
  public DownloadForceInsertFoodInstances get() {
    throw null;
  }
}

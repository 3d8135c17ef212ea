/*
 * Dagger Factory for DownloadFoodInstances; its get() returns no instance and throws
 * NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.internal.Factory;

public final class DownloadFoodInstances_Factory implements Factory<DownloadFoodInstances> {
  @Override
  public DownloadFoodInstances get() {
    throw null;
  }
}

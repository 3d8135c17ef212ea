/*
 * Dagger Factory for ProgressOverviewBus: get() returns a fresh no-argument instance on each call
 * without caching, and the nested InstanceHolder is empty.
 */
package velrato.android.common.presentation.progress.overview;

import dagger.internal.Factory;

public final class ProgressOverviewBus_Factory implements Factory<ProgressOverviewBus> {
  @Override
  public ProgressOverviewBus get() {
    return new ProgressOverviewBus();
  }

  public static final class InstanceHolder {
  }
}

package velrato.android.virtuagym.presentation.screen.group.overview;

import dagger.internal.Factory;

/**
 * A factory class to provide a {@link GroupOverviewBus}.
 */
public final class GroupOverviewBus_Factory implements Factory {

  public static final class InstanceHolder {}

  @Override
  public Object get() {
    // Each call returns a new GroupOverviewBus; nothing here caches it, so two calls give two
    // separate buses.
    return new GroupOverviewBus();
  }
}

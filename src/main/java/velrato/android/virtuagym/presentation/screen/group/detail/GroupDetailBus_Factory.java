package velrato.android.virtuagym.presentation.screen.group.detail;

import dagger.internal.Factory;

/**
 * A factory class to provide a {@link GroupDetailBus}.
 */
public final class GroupDetailBus_Factory implements Factory {

  public static final class InstanceHolder {}

  @Override
  public Object get() {
    // Each call builds a new GroupDetailBus, so callers that must share one bus need to get it
    // from a single scoped binding rather than calling get() again.
    return new GroupDetailBus();
  }
}

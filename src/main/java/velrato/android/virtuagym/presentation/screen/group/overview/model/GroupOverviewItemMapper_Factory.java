package velrato.android.virtuagym.presentation.screen.group.overview.model;

import dagger.internal.Factory;

/**
 * Factory class to instantiate a {@link GroupOverviewItemMapper}.
 */
public final class GroupOverviewItemMapper_Factory implements Factory {
  @Override
  public Object get() {
    // A new mapper on every call; the factory keeps no state, so calling it from several places is
    // only as costly as the constructor.
    return new GroupOverviewItemMapper();
  }

  public static final class InstanceHolder {}
}

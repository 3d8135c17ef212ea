package velrato.android.virtuagym.presentation.screen.group.overview.model;

import dagger.internal.Factory;

/**
 * Factory class to instantiate a {@link GroupOverviewItemRepository}.
 */
public final class GroupOverviewItemRepository_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}

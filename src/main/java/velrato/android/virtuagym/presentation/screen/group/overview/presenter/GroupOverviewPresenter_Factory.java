package velrato.android.virtuagym.presentation.screen.group.overview.presenter;

import dagger.internal.Factory;

/**
 * Factory class to instantiate a {@link GroupOverviewPresenter}.
 */
public final class GroupOverviewPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new GroupOverviewPresenter();
    throw null;
  }
}

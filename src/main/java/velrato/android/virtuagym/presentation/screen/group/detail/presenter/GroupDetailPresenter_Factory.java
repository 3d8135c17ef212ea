package velrato.android.virtuagym.presentation.screen.group.detail.presenter;

import dagger.internal.Factory;

/**
 * Factory class to instantiate a {@link GroupDetailPresenter}.
 */
public final class GroupDetailPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new GroupDetailPresenter();
    throw null;
  }
}

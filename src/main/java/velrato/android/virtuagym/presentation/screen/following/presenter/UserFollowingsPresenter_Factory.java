package velrato.android.virtuagym.presentation.screen.following.presenter;

import dagger.internal.Factory;

/**
 * Factory class to instantiate a {@link UserFollowingsPresenter}.
 */
public final class UserFollowingsPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new UserFollowingsPresenter();
    throw null;
  }
}

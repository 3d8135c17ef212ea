package velrato.android.virtuagym.presentation.screen.followers.presenter;

import dagger.internal.Factory;

/**
 * Factory class to instantiate a {@link UserFollowersPresenter}.
 */
public final class UserFollowersPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new UserFollowersPresenter();
    throw null;
  }
}

/*
 * Dagger MembersInjector for HomeCommunityPresenter; injectMembers casts the untyped argument to
 * that presenter, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.home.community.presenter;

import dagger.MembersInjector;

public final class HomeCommunityPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HomeCommunityPresenter instance = (HomeCommunityPresenter) o;
    throw null;
  }
}

/*
 * Dagger MembersInjector for CommunityComposeItemPresenter; injectMembers casts the Object it
 * receives to that presenter, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.compose.presenter;

import dagger.MembersInjector;

public final class CommunityComposeItemPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CommunityComposeItemPresenter instance = (CommunityComposeItemPresenter) o;
    throw null;
  }
}

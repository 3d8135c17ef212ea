/*
 * Dagger MembersInjector for HomeCommunityFragment; injectMembers casts its Object argument to the
 * fragment, so other objects raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view;

import dagger.MembersInjector;

public final class HomeCommunityFragment_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HomeCommunityFragment instance = (HomeCommunityFragment) o;
    throw null;
  }
}

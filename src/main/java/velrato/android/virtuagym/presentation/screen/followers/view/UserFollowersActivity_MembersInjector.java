/*
 * Raw Dagger MembersInjector whose injectMembers works on a UserFollowersActivity.
 */
package velrato.android.virtuagym.presentation.screen.followers.view;

import dagger.MembersInjector;

public final class UserFollowersActivity_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    UserFollowersActivity instance = (UserFollowersActivity) o;
    throw null;
  }
}

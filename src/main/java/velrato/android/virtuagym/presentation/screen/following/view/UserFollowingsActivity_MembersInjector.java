/*
 * Raw Dagger MembersInjector whose injectMembers works on a UserFollowingsActivity.
 */
package velrato.android.virtuagym.presentation.screen.following.view;

import dagger.MembersInjector;

public final class UserFollowingsActivity_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    UserFollowingsActivity instance = (UserFollowingsActivity) o;
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupMembersActivity.
 */
package velrato.android.virtuagym.presentation.screen.group.membersearch.view;

import dagger.MembersInjector;

public final class GroupMembersActivity_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupMembersActivity instance = (GroupMembersActivity) o;
    throw null;
  }
}

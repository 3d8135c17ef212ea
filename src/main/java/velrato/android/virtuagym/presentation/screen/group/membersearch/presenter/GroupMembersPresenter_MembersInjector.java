/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupMembersPresenter instance.
 */
package velrato.android.virtuagym.presentation.screen.group.membersearch.presenter;

import dagger.MembersInjector;

public final class GroupMembersPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupMembersPresenter instance = (GroupMembersPresenter) o;
    throw null;
  }
}

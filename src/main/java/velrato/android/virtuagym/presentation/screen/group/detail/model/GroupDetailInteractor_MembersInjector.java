/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupDetailInteractor.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.model;

import dagger.MembersInjector;

public final class GroupDetailInteractor_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupDetailInteractor instance = (GroupDetailInteractor) o;
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupDetailPresenter.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.presenter;

import dagger.MembersInjector;

public final class GroupDetailPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupDetailPresenter instance = (GroupDetailPresenter) o;
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupOverviewPresenter instance.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.presenter;

import dagger.MembersInjector;

public final class GroupOverviewPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupOverviewPresenter instance = (GroupOverviewPresenter) o;
    throw null;
  }
}

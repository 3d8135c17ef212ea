/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupOverviewActivity.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view;

import dagger.MembersInjector;

public final class GroupOverviewActivity_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupOverviewActivity instance = (GroupOverviewActivity) o;
    throw null;
  }
}

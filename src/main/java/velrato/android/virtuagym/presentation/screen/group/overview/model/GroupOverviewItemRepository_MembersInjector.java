/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupOverviewItemRepository instance.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.model;

import dagger.MembersInjector;

public final class GroupOverviewItemRepository_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupOverviewItemRepository instance = (GroupOverviewItemRepository) o;
    throw null;
  }
}

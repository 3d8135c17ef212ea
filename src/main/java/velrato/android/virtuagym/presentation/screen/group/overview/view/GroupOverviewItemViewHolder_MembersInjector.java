/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupOverviewItemViewHolder instance.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view;

import dagger.MembersInjector;

public final class GroupOverviewItemViewHolder_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupOverviewItemViewHolder instance = (GroupOverviewItemViewHolder) o;
    throw null;
  }
}

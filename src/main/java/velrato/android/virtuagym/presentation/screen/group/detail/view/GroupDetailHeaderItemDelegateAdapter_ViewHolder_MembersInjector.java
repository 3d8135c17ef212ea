/*
 * Raw Dagger MembersInjector whose injectMembers works on the ViewHolder class nested inside
 * GroupDetailHeaderItemDelegateAdapter.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view;

import dagger.MembersInjector;

public final class GroupDetailHeaderItemDelegateAdapter_ViewHolder_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with ClassCastException.
    GroupDetailHeaderItemDelegateAdapter.ViewHolder instance = (GroupDetailHeaderItemDelegateAdapter.ViewHolder) o;
    throw null;
  }
}

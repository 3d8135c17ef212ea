/*
 * Raw Dagger MembersInjector whose injectMembers works on a GroupDetailActivity.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view;

import dagger.MembersInjector;

public final class GroupDetailActivity_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    GroupDetailActivity instance = (GroupDetailActivity) o;
    throw null;
  }
}

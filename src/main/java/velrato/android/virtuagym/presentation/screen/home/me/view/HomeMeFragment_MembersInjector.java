/*
 * Dagger MembersInjector for HomeMeFragment, handed a fragment instance the framework already
 * created.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view;

import dagger.MembersInjector;

public final class HomeMeFragment_MembersInjector implements MembersInjector<HomeMeFragment> {
  @Override
  public void injectMembers(HomeMeFragment instance) {
    throw null;
  }

}

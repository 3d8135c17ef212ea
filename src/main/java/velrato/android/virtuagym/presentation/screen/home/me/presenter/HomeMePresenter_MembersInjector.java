/*
 * Dagger MembersInjector for HomeMePresenter, called with an existing instance rather than
 * creating one.
 */
package velrato.android.virtuagym.presentation.screen.home.me.presenter;

import dagger.MembersInjector;

public final class HomeMePresenter_MembersInjector
    implements MembersInjector<HomeMePresenter> {
  @Override
  public void injectMembers(HomeMePresenter instance) {
    throw null;
  }

}

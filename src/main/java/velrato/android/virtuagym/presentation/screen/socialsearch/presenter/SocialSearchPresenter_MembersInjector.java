/*
 * Implements Dagger's MembersInjector for SocialSearchPresenter; injectMembers sets nothing and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.presenter;

import dagger.MembersInjector;

public final class SocialSearchPresenter_MembersInjector implements MembersInjector<SocialSearchPresenter> {
  @Override
  public void injectMembers(SocialSearchPresenter presenter) {
    throw null;
  }
}

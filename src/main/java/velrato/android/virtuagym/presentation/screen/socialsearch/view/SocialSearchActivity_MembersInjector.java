/*
 * Implements Dagger's MembersInjector for SocialSearchActivity; injectMembers sets nothing and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.view;

import dagger.MembersInjector;

public final class SocialSearchActivity_MembersInjector implements MembersInjector<SocialSearchActivity> {
  @Override
  public void injectMembers(SocialSearchActivity activity) {
    throw null;
  }
}

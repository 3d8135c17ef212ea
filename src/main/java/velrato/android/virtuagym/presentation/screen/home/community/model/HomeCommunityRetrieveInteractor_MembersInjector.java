/*
 * Dagger MembersInjector for HomeCommunityRetrieveInteractor; injectMembers casts its Object
 * argument to the interactor, so other objects raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.home.community.model;

import dagger.MembersInjector;

public final class HomeCommunityRetrieveInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HomeCommunityRetrieveInteractor instance = (HomeCommunityRetrieveInteractor) o;
    throw null;
  }
}

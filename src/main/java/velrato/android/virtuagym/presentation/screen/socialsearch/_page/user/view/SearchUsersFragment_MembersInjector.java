/*
 * Implements Dagger's MembersInjector for SearchUsersFragment; injectMembers assigns no fields and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view;

import dagger.MembersInjector;

public final class SearchUsersFragment_MembersInjector implements MembersInjector<SearchUsersFragment> {
  @Override
  public void injectMembers(SearchUsersFragment fragment) {
    throw null;
  }
}

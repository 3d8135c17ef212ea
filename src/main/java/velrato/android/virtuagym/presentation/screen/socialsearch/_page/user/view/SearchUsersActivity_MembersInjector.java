/*
 * Implements Dagger's MembersInjector for SearchUsersActivity; injectMembers sets nothing and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view;

import dagger.MembersInjector;

public final class SearchUsersActivity_MembersInjector implements MembersInjector<SearchUsersActivity> {
  @Override
  public void injectMembers(SearchUsersActivity activity) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for SearchBar; injectMembers works on a SearchBar instance that already
 * exists.
 */
package velrato.android.common.presentation.widget.search;

import dagger.MembersInjector;

public final class SearchBar_MembersInjector implements MembersInjector<SearchBar> {
  @Override
  public void injectMembers(SearchBar instance) {
    throw null;
  }
}

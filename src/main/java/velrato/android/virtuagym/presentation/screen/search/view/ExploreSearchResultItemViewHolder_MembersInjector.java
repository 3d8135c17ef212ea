/*
 * Dagger MembersInjector for ExploreSearchResultItemViewHolder. Its injectMembers method receives
 * a result view holder instance created outside Dagger.
 */
package velrato.android.virtuagym.presentation.screen.search.view;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreSearchResultItemViewHolder_MembersInjector implements MembersInjector<ExploreSearchResultItemViewHolder> {
  @Override
  public void injectMembers(ExploreSearchResultItemViewHolder instance) {
    throw null;
  }
}

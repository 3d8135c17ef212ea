/*
 * Dagger MembersInjector for ExploreSearchHeaderItemViewHolder. Its injectMembers method receives
 * a header view holder instance created outside Dagger.
 */
package velrato.android.virtuagym.presentation.screen.search.view;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreSearchHeaderItemViewHolder_MembersInjector implements MembersInjector<ExploreSearchHeaderItemViewHolder> {
  @Override
  public void injectMembers(ExploreSearchHeaderItemViewHolder instance) {
    throw null;
  }
}

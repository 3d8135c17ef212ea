/*
 * Dagger MembersInjector for ExploreSearchActivity. Its injectMembers method takes the activity
 * because Android, not Dagger, constructs it.
 */
package velrato.android.virtuagym.presentation.screen.search.view;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreSearchActivity_MembersInjector implements MembersInjector<ExploreSearchActivity> {
  @Override
  public void injectMembers(ExploreSearchActivity instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for RecentSearchInteractor. Its injectMembers method receives an
 * interactor object that already exists when it is called.
 */
package velrato.android.virtuagym.presentation.screen.search.model;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentSearchInteractor_MembersInjector implements MembersInjector<RecentSearchInteractor> {
  @Override
  public void injectMembers(RecentSearchInteractor instance) {
    throw null;
  }
}

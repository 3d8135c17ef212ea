/*
 * Dagger MembersInjector for ExploreSearchInteractor. Its injectMembers method works on an
 * interactor instance that was constructed before the call.
 */
package velrato.android.virtuagym.presentation.screen.search.model;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreSearchInteractor_MembersInjector implements MembersInjector<ExploreSearchInteractor> {
  @Override
  public void injectMembers(ExploreSearchInteractor instance) {
    throw null;
  }
}

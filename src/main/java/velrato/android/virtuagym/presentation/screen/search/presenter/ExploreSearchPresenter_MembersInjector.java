/*
 * MembersInjector for ExploreSearchPresenter. This Dagger hook's injectMembers method is handed a
 * presenter instance that has already been built.
 */
package velrato.android.virtuagym.presentation.screen.search.presenter;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreSearchPresenter_MembersInjector implements MembersInjector<ExploreSearchPresenter> {
  @Override
  public void injectMembers(ExploreSearchPresenter instance) {
    throw null;
  }
}

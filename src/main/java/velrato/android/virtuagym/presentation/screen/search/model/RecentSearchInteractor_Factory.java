/*
 * Factory that registers RecentSearchInteractor with Dagger. The get() method is the Provider
 * method used to supply that interactor.
 */
package velrato.android.virtuagym.presentation.screen.search.model;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentSearchInteractor_Factory implements Factory<RecentSearchInteractor> {
  @Override
  public RecentSearchInteractor get() {
    throw null;
  }
}

/*
 * Dagger Factory for ExploreSearchInteractor. Because it implements Provider, it offers get() as
 * the method Dagger calls to obtain an interactor.
 */
package velrato.android.virtuagym.presentation.screen.search.model;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreSearchInteractor_Factory implements Factory<ExploreSearchInteractor> {
  @Override
  public ExploreSearchInteractor get() {
    new ExploreSearchInteractor();
    throw null;
  }
}

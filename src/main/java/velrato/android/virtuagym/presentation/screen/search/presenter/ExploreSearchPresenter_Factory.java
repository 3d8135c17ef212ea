/*
 * Dagger Factory for ExploreSearchPresenter. The get() method is the Provider method Dagger
 * invokes to supply this presenter where it is needed.
 */
package velrato.android.virtuagym.presentation.screen.search.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreSearchPresenter_Factory implements Factory<ExploreSearchPresenter> {
  @Override
  public ExploreSearchPresenter get() {
    new ExploreSearchPresenter();
    throw null;
  }
}

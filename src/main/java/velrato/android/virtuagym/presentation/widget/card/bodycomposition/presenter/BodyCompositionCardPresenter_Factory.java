/*
 * Dagger Factory for BodyCompositionCardPresenter; get() creates the presenter through its
 * no-argument constructor, with no provider arguments.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter;

import dagger.internal.Factory;

public final class BodyCompositionCardPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new BodyCompositionCardPresenter();
    throw null;
  }
}

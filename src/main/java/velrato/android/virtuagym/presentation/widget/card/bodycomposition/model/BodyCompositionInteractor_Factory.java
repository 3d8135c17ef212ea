/*
 * Dagger Factory for BodyCompositionInteractor; get() creates the interactor with its no-argument
 * constructor, taking no dependencies.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.model;

import dagger.internal.Factory;

public final class BodyCompositionInteractor_Factory implements Factory {
  @Override
  public Object get() {
    new BodyCompositionInteractor();
    throw null;
  }
}

/*
 * Implements Dagger's untyped Factory for FitnessAppCardPresenter; every get call runs the
 * presenter's no-argument constructor and any of its side effects.
 */
package velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter;

import dagger.internal.Factory;

public final class FitnessAppCardPresenter_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    new FitnessAppCardPresenter();
    throw null;
  }
}

/*
 * Implements Dagger's untyped MembersInjector for FitnessAppCardPresenter; injectMembers first
 * casts the given object, so a wrongly typed argument raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter;

import dagger.MembersInjector;

public final class FitnessAppCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    FitnessAppCardPresenter presenter = (FitnessAppCardPresenter) instance;
    throw null;
  }
}

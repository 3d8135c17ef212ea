/*
 * Implements Dagger's untyped MembersInjector for FitnessAppCard; injectMembers casts its argument
 * first, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.fitnessapp.view;

import dagger.MembersInjector;

public final class FitnessAppCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    FitnessAppCard card = (FitnessAppCard) instance;
    throw null;
  }
}

/*
 * Implements Dagger's untyped MembersInjector for HistoryCardRepository; injectMembers first casts
 * the given object, so a wrongly typed argument raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.history.model;

import dagger.MembersInjector;

public final class HistoryCardRepository_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    HistoryCardRepository repository = (HistoryCardRepository) instance;
    throw null;
  }
}

/*
 * Implements Dagger's untyped MembersInjector for HistoryCard; injectMembers casts its argument
 * first, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.history.view;

import dagger.MembersInjector;

public final class HistoryCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    HistoryCard card = (HistoryCard) instance;
    throw null;
  }
}

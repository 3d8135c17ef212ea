/*
 * Implements Dagger's untyped MembersInjector for HistoryCardModel; injectMembers casts its
 * argument first, so passing another type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.history.model;

import dagger.MembersInjector;

public final class HistoryCardModel_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    HistoryCardModel model = (HistoryCardModel) instance;
    throw null;
  }
}

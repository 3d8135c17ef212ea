/*
 * Implements Dagger's untyped MembersInjector for HistoryCardItemView; injectMembers casts its
 * argument first, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.history.view;

import dagger.MembersInjector;

public final class HistoryCardItemView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    HistoryCardItemView view = (HistoryCardItemView) instance;
    throw null;
  }
}

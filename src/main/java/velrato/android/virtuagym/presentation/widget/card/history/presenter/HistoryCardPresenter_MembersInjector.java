/*
 * Implements Dagger's untyped MembersInjector for HistoryCardPresenter; injectMembers first casts
 * the given object, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.history.presenter;

import dagger.MembersInjector;

public final class HistoryCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    HistoryCardPresenter presenter = (HistoryCardPresenter) instance;
    throw null;
  }
}

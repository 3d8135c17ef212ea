/*
 * Implements Dagger's untyped Factory for HistoryCardPresenter; every get call runs the
 * presenter's no-argument constructor along with any of its side effects.
 */
package velrato.android.virtuagym.presentation.widget.card.history.presenter;

import dagger.internal.Factory;

public final class HistoryCardPresenter_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    new HistoryCardPresenter();
    throw null;
  }
}

/*
 * Implements Dagger's untyped Factory for HistoryCardRepository; get takes no inputs and is
 * declared as returning Object.
 */
package velrato.android.virtuagym.presentation.widget.card.history.model;

import dagger.internal.Factory;

public final class HistoryCardRepository_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    throw null;
  }
}

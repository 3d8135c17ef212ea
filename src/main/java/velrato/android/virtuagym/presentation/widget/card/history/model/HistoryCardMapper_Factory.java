/*
 * Implements Dagger's untyped Factory for HistoryCardMapper; each get call returns a fresh mapper
 * from the no-argument constructor, with no caching in this class.
 */
package velrato.android.virtuagym.presentation.widget.card.history.model;

import dagger.internal.Factory;

public final class HistoryCardMapper_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    return new HistoryCardMapper();
  }

  public static final class InstanceHolder {
  }
}

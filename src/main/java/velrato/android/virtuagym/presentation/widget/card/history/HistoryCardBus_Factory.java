/*
 * Implements Dagger's untyped Factory for HistoryCardBus; each get call returns a brand-new bus
 * from its no-argument constructor, and nothing here caches or shares it.
 */
package velrato.android.virtuagym.presentation.widget.card.history;

import dagger.internal.Factory;

public final class HistoryCardBus_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    return new HistoryCardBus();
  }

  public static final class InstanceHolder {
  }
}

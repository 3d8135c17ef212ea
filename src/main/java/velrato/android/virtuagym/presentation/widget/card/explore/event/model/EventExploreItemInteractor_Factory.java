/*
 * Implements Dagger's untyped Factory for EventExploreItemInteractor; get takes no inputs and is
 * declared as returning Object.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.model;

import dagger.internal.Factory;

public final class EventExploreItemInteractor_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    throw null;
  }
}

/*
 * Implements Dagger's untyped Factory for EventExploreCardAdapter; each get call runs the
 * adapter's no-argument constructor, with whatever side effects it has.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.view;

import dagger.internal.Factory;

public final class EventExploreCardAdapter_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    new EventExploreCardAdapter();
    throw null;
  }
}

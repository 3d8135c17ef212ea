/*
 * Implements Dagger's untyped Factory for EventExploreCardPresenter; each get call runs the
 * presenter's no-argument constructor, including any of its side effects.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.presenter;

import dagger.internal.Factory;

public final class EventExploreCardPresenter_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    new EventExploreCardPresenter();
    throw null;
  }
}

/*
 * Implements Dagger's untyped MembersInjector for EventExploreCardAdapter; injectMembers first
 * casts the given object, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.view;

import dagger.MembersInjector;

public final class EventExploreCardAdapter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    EventExploreCardAdapter adapter = (EventExploreCardAdapter) instance;
    throw null;
  }
}

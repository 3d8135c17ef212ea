/*
 * Implements Dagger's untyped MembersInjector for EventExploreCard; injectMembers casts its
 * argument first, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.view;

import dagger.MembersInjector;

public final class EventExploreCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    EventExploreCard card = (EventExploreCard) instance;
    throw null;
  }
}

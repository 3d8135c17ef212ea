/*
 * Implements Dagger's untyped MembersInjector for EventExploreItemInteractor; injectMembers first
 * casts the given object, so a wrongly typed argument raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.model;

import dagger.MembersInjector;

public final class EventExploreItemInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    EventExploreItemInteractor interactor = (EventExploreItemInteractor) instance;
    throw null;
  }
}

/*
 * Implements Dagger's untyped MembersInjector for EventExploreCardPresenter; injectMembers first
 * casts its argument, so passing any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.presenter;

import dagger.MembersInjector;

public final class EventExploreCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    EventExploreCardPresenter presenter = (EventExploreCardPresenter) instance;
    throw null;
  }
}

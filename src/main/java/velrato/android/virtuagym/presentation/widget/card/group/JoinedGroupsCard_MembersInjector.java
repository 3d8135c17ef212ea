/*
 * Implements Dagger's untyped MembersInjector for JoinedGroupsCard; injectMembers casts its
 * argument first, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.group;

import dagger.MembersInjector;

public final class JoinedGroupsCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    JoinedGroupsCard card = (JoinedGroupsCard) instance;
    throw null;
  }
}

/*
 * Implements Dagger's untyped MembersInjector for MindvibeCard; injectMembers casts its argument
 * first, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.mindvibe;

import dagger.MembersInjector;

public final class MindvibeCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    MindvibeCard card = (MindvibeCard) instance;
    throw null;
  }
}

/*
 * MembersInjector for the BodyCompositionCard view; injectMembers casts its argument, so any other
 * object raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.view;

import dagger.MembersInjector;

public final class BodyCompositionCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    BodyCompositionCard instance = (BodyCompositionCard) o;
    throw null;
  }
}

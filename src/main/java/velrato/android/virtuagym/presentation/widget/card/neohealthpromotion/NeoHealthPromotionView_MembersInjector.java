/*
 * Implements Dagger's untyped MembersInjector for NeoHealthPromotionView; injectMembers first
 * casts the given object, so a wrongly typed argument raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.neohealthpromotion;

import dagger.MembersInjector;

public final class NeoHealthPromotionView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    NeoHealthPromotionView view = (NeoHealthPromotionView) instance;
    throw null;
  }
}

/*
 * Dagger MembersInjector for ProPromotionCard, called with a card instance created outside Dagger.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.pro;

import dagger.MembersInjector;

public final class ProPromotionCard_MembersInjector implements MembersInjector<ProPromotionCard> {
  @Override
  public void injectMembers(ProPromotionCard instance) {
    throw null;
  }

}

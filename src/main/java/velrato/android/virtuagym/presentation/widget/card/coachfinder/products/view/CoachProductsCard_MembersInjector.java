/*
 * Dagger member injector for CoachProductsCard; injectMembers injects nothing and always throws
 * when invoked.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view;

import dagger.MembersInjector;

public final class CoachProductsCard_MembersInjector implements MembersInjector<CoachProductsCard> {
    @Override
    public void injectMembers(CoachProductsCard coachProductsCard) {
        throw null;
    }
}

/*
 * Dagger member injector for CoachProductsCardPresenter; injectMembers assigns no dependencies and
 * always ends by throwing.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter;

import dagger.MembersInjector;

public final class CoachProductsCardPresenter_MembersInjector implements MembersInjector<CoachProductsCardPresenter> {
    @Override
    public void injectMembers(CoachProductsCardPresenter coachProductsCardPresenter) {
        throw null;
    }
}

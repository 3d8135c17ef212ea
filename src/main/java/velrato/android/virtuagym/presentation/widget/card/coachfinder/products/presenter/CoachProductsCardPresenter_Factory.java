/*
 * Dagger factory for CoachProductsCardPresenter; get constructs a presenter and then throws, never
 * handing it back.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter;

import dagger.internal.Factory;

public final class CoachProductsCardPresenter_Factory implements Factory<CoachProductsCardPresenter> {
    @Override
    public CoachProductsCardPresenter get() {
        new CoachProductsCardPresenter();
        throw null;
    }
}

/*
 * Plugs into Dagger as the Factory for ProPricingPresenter; get() builds one through the
 * presenter's no-argument constructor.
 */
package velrato.android.common.presentation.screen.pro.pricing.presenter;

import dagger.internal.Factory;

public final class ProPricingPresenter_Factory implements Factory<ProPricingPresenter> {
    @Override
    public ProPricingPresenter get() {
        new ProPricingPresenter();
        throw null;
    }
}

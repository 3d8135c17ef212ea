/*
 * Plugs into Dagger as the MembersInjector for ProPricingPresenter, called to populate the
 * presenter's injected fields.
 */
package velrato.android.common.presentation.screen.pro.pricing.presenter;

import dagger.MembersInjector;

public final class ProPricingPresenter_MembersInjector implements MembersInjector<ProPricingPresenter> {
    @Override
    public void injectMembers(ProPricingPresenter presenter) {
        throw null;
    }
}

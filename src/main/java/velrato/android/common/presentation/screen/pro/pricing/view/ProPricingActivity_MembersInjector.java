/*
 * Plugs into Dagger as the MembersInjector for ProPricingActivity, called to populate the
 * activity's injected fields.
 */
package velrato.android.common.presentation.screen.pro.pricing.view;

import dagger.MembersInjector;

public final class ProPricingActivity_MembersInjector implements MembersInjector<ProPricingActivity> {
    @Override
    public void injectMembers(ProPricingActivity activity) {
        throw null;
    }
}

/*
 * Plugs into Dagger as the MembersInjector for ProIabInteractor, called to populate the
 * interactor's injected fields.
 */
package velrato.android.common.presentation.screen.pro.pricing.model;

import dagger.MembersInjector;

public final class ProIabInteractor_MembersInjector implements MembersInjector<ProIabInteractor> {
    @Override
    public void injectMembers(ProIabInteractor interactor) {
        throw null;
    }
}

/*
 * Plugs into Dagger as the MembersInjector for BecomeProInteractor, called to populate the
 * interactor's injected fields.
 */
package velrato.android.common.presentation.screen.pro.pricing.model;

import dagger.MembersInjector;

public final class BecomeProInteractor_MembersInjector implements MembersInjector<BecomeProInteractor> {
    @Override
    public void injectMembers(BecomeProInteractor interactor) {
        throw null;
    }
}

/*
 * Plugs into Dagger as the Factory that the graph asks for BecomeProInteractor instances.
 */
package velrato.android.common.presentation.screen.pro.pricing.model;

import dagger.internal.Factory;

public final class BecomeProInteractor_Factory implements Factory<BecomeProInteractor> {
    @Override
    public BecomeProInteractor get() {
        throw null;
    }
}

/*
 * Plugs into Dagger as the Factory for ProIabInteractor; get() builds one with its no-argument
 * constructor.
 */
package velrato.android.common.presentation.screen.pro.pricing.model;

import dagger.internal.Factory;

public final class ProIabInteractor_Factory implements Factory<ProIabInteractor> {
    @Override
    public ProIabInteractor get() {
        new ProIabInteractor();
        throw null;
    }
}

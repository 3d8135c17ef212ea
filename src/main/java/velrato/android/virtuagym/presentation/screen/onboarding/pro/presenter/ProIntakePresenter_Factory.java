/*
 * Dagger factory for ProIntakePresenter; get builds the presenter through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter;

import dagger.internal.Factory;

public final class ProIntakePresenter_Factory implements Factory {
    @Override
    public Object get() {
        new ProIntakePresenter();
        throw null;
    }
}

/*
 * Dagger factory for HomeMeHeaderPresenter; get builds the presenter through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter;

import dagger.internal.Factory;

public final class HomeMeHeaderPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new HomeMeHeaderPresenter();
        throw null;
    }
}

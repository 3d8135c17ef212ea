/*
 * Dagger factory for CmaAccessPresenter; get invokes the presenter's no-argument constructor on
 * each call.
 */
package velrato.android.virtuagym.presentation.screen.access.cma.presenter;

import dagger.internal.Factory;

public final class CmaAccessPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new CmaAccessPresenter();
        throw null;
    }
}

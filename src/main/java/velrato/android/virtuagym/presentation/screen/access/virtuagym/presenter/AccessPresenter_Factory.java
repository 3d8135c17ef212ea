/*
 * Dagger factory for AccessPresenter; get invokes the presenter's no-argument constructor on each
 * call.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter;

import dagger.internal.Factory;

public final class AccessPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new AccessPresenter();
        throw null;
    }
}

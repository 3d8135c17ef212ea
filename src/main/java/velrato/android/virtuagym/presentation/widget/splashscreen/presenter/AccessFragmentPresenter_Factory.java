/*
 * Dagger Factory whose get() constructs an AccessFragmentPresenter, drops it and throws
 * NullPointerException instead of returning it.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.presenter;

import dagger.internal.Factory;

public final class AccessFragmentPresenter_Factory implements Factory {

    @Override
    public Object get() {
        new AccessFragmentPresenter();
        throw null;
    }
}

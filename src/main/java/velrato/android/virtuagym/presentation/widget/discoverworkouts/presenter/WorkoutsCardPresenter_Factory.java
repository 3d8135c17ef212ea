/*
 * Dagger Factory whose get() constructs a WorkoutsCardPresenter, drops it and throws
 * NullPointerException instead of returning it.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.presenter;

import dagger.internal.Factory;

public final class WorkoutsCardPresenter_Factory implements Factory {

    @Override
    public Object get() {
        new WorkoutsCardPresenter();
        throw null;
    }
}

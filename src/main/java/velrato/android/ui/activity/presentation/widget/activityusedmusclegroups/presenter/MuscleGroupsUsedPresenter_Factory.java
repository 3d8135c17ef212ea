/*
 * A Dagger Factory whose get builds a MuscleGroupsUsedPresenter, discards it, and then throws
 * instead of returning it.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter;

import dagger.internal.Factory;

public final class MuscleGroupsUsedPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new MuscleGroupsUsedPresenter();
        throw null;
    }
}

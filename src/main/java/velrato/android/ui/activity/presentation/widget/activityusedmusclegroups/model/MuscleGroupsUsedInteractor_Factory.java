/*
 * A Dagger Factory whose get method throws a NullPointerException through "throw null" instead of
 * returning an object.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model;

import dagger.internal.Factory;

public final class MuscleGroupsUsedInteractor_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}

/*
 * A Dagger MembersInjector that casts its argument to MuscleGroupsView and then throws without
 * setting any field.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view;

import dagger.MembersInjector;

public final class MuscleGroupsView_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        MuscleGroupsView muscleGroupsView = (MuscleGroupsView) o;
        throw null;
    }
}

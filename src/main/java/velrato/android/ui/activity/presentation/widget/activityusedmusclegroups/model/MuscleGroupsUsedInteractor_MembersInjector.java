/*
 * A Dagger MembersInjector that casts the object it is given to MuscleGroupsUsedInteractor and
 * then throws, so it sets no fields.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model;

import dagger.MembersInjector;

public final class MuscleGroupsUsedInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        MuscleGroupsUsedInteractor muscleGroupsUsedInteractor = (MuscleGroupsUsedInteractor) o;
        throw null;
    }
}

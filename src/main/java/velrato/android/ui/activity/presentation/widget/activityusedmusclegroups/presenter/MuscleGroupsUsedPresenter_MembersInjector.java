/*
 * A Dagger MembersInjector that casts its argument to MuscleGroupsUsedPresenter and then throws;
 * any other type fails earlier, at the cast.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter;

import dagger.MembersInjector;

public final class MuscleGroupsUsedPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        MuscleGroupsUsedPresenter muscleGroupsUsedPresenter = (MuscleGroupsUsedPresenter) o;
        throw null;
    }
}

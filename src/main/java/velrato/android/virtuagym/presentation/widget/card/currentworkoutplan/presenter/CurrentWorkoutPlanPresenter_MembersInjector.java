/*
 * Dagger member injector for CurrentWorkoutPlanPresenter; injectMembers injects no dependencies
 * into the presenter and always throws instead of completing.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.presenter;

import dagger.MembersInjector;

public final class CurrentWorkoutPlanPresenter_MembersInjector implements MembersInjector<CurrentWorkoutPlanPresenter> {
    @Override
    public void injectMembers(CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter) {
        throw null;
    }
}

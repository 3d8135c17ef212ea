/*
 * Dagger member injector for CurrentWorkoutPlanModel; injectMembers writes no fields into the
 * model and always ends by throwing.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model;

import dagger.MembersInjector;

public final class CurrentWorkoutPlanModel_MembersInjector implements MembersInjector<CurrentWorkoutPlanModel> {
    @Override
    public void injectMembers(CurrentWorkoutPlanModel currentWorkoutPlanModel) {
        throw null;
    }
}

/*
 * Dagger member injector for CurrentWorkoutPlanMapper; injectMembers assigns nothing to the mapper
 * and always throws when called.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model;

import dagger.MembersInjector;

public final class CurrentWorkoutPlanMapper_MembersInjector implements MembersInjector<CurrentWorkoutPlanMapper> {
    @Override
    public void injectMembers(CurrentWorkoutPlanMapper currentWorkoutPlanMapper) {
        throw null;
    }
}

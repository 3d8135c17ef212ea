/*
 * Dagger factory for CurrentWorkoutPlanMapper; get creates nothing and always throws rather than
 * returning.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model;

import dagger.internal.Factory;

public final class CurrentWorkoutPlanMapper_Factory implements Factory<CurrentWorkoutPlanMapper> {
    @Override
    public CurrentWorkoutPlanMapper get() {
        throw null;
    }
}

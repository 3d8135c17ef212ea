/*
 * Dagger factory for CurrentWorkoutPlanModel; get builds no instance and always throws instead of
 * returning.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model;

import dagger.internal.Factory;

public final class CurrentWorkoutPlanModel_Factory implements Factory<CurrentWorkoutPlanModel> {
    @Override
    public CurrentWorkoutPlanModel get() {
        throw null;
    }
}

/*
 * Dagger factory for CurrentWorkoutPlanPresenter; get constructs nothing and throws on every call.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.presenter;

import dagger.internal.Factory;

public final class CurrentWorkoutPlanPresenter_Factory implements Factory<CurrentWorkoutPlanPresenter> {
    @Override
    public CurrentWorkoutPlanPresenter get() {
        throw null;
    }
}

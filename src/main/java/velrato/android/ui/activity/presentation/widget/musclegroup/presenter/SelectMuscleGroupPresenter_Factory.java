/*
 * Dagger Factory binding for SelectMuscleGroupPresenter, the type Dagger requests through the
 * get() method.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.presenter;

import dagger.internal.Factory;

public final class SelectMuscleGroupPresenter_Factory implements Factory<SelectMuscleGroupPresenter> {
  @Override
  public SelectMuscleGroupPresenter get() {
    new SelectMuscleGroupPresenter();
    throw null;
  }
}

/*
 * Dagger members injector for WorkoutHistoryModel; injectMembers takes the model as Object and
 * casts it.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.model;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutHistoryModel} .
 */
public final class WorkoutHistoryModel_MembersInjector
  implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    // Any other type fails here with ClassCastException.
    WorkoutHistoryModel model = (WorkoutHistoryModel) instance;
    throw null;
  }
}

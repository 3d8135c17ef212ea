/*
 * Dagger members injector for WorkoutFilterRetrieveInteractor; injectMembers receives the
 * interactor as an untyped Object and casts it.
 */
package velrato.android.virtuagym.presentation.screen.workout.filter.model;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutFilterRetrieveInteractor}
 * .
 */
public final class WorkoutFilterRetrieveInteractor_MembersInjector
    implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    // Passing any other type fails here with ClassCastException.
    WorkoutFilterRetrieveInteractor interactor = (WorkoutFilterRetrieveInteractor) instance;
    throw null;
  }
}

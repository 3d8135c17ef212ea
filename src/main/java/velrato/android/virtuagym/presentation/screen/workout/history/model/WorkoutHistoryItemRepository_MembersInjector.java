/*
 * Dagger members injector for WorkoutHistoryItemRepository; injectMembers takes the repository as
 * Object and casts it to that type.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.model;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutHistoryItemRepository}
 * .
 */
public final class WorkoutHistoryItemRepository_MembersInjector
    implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    // Passing any other type fails here with ClassCastException.
    WorkoutHistoryItemRepository repository = (WorkoutHistoryItemRepository) instance;
    throw null;
  }
}

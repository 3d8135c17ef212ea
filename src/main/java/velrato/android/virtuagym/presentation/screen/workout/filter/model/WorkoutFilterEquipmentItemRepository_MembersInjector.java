/*
 * Dagger members injector for WorkoutFilterEquipmentItemRepository; injectMembers receives the
 * repository as an untyped Object and casts it.
 */
package velrato.android.virtuagym.presentation.screen.workout.filter.model;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutFilterEquipmentItemRepository}
 * .
 */
public final class WorkoutFilterEquipmentItemRepository_MembersInjector
    implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    // Passing any other type fails here with ClassCastException.
    WorkoutFilterEquipmentItemRepository repository = (WorkoutFilterEquipmentItemRepository) instance;
    throw null;
  }
}

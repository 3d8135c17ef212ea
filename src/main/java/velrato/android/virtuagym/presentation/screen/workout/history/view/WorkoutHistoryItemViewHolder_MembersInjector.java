/*
 * Dagger members injector for WorkoutHistoryItemViewHolder; injectMembers takes the holder as an
 * untyped Object and casts it.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutHistoryItemViewHolder}
 */
public final class WorkoutHistoryItemViewHolder_MembersInjector
    implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    // A value that is not this holder type fails here with ClassCastException.
    WorkoutHistoryItemViewHolder holder = (WorkoutHistoryItemViewHolder) instance;
    throw null;
  }
}

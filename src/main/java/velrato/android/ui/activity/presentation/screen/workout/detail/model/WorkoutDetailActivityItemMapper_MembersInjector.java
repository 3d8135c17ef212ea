package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.MembersInjector;

/**
 * Dagger members injector that fills the injected mapper fields of
 * WorkoutDetailActivityItemMapper.
 */
public final class WorkoutDetailActivityItemMapper_MembersInjector implements MembersInjector<WorkoutDetailActivityItemMapper> {
  @Override
  public void injectMembers(WorkoutDetailActivityItemMapper instance) {
    throw null;
  }
}

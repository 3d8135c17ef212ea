/*
 * Implements Dagger's Factory interface for HabitCompletedDialogInteractor; get constructs one
 * with its no-argument constructor.
 */
package velrato.android.features.habits.domain;

import dagger.internal.Factory;

public final class HabitCompletedDialogInteractor_Factory implements Factory<HabitCompletedDialogInteractor> {
  @Override
  public HabitCompletedDialogInteractor get() {
    new HabitCompletedDialogInteractor();
    throw null;
  }
}

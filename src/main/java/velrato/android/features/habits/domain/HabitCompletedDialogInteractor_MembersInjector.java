/*
 * Implements Dagger's MembersInjector interface for HabitCompletedDialogInteractor, the contract
 * for injecting members into existing instances.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;

public final class HabitCompletedDialogInteractor_MembersInjector implements MembersInjector<HabitCompletedDialogInteractor> {
  @Override
  public void injectMembers(HabitCompletedDialogInteractor instance) {
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector for CoachClientsCleanTask: injectMembers casts its argument, failing
 * with ClassCastException on another type, then throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach;

import dagger.MembersInjector;

public final class CoachClientsCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachClientsCleanTask task = (CoachClientsCleanTask) instance;
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector for MedicalInfoCleanTask: injectMembers casts its argument, failing
 * with ClassCastException on another type, then throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach.medical;

import dagger.MembersInjector;

public final class MedicalInfoCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    MedicalInfoCleanTask task = (MedicalInfoCleanTask) instance;
    throw null;
  }
}

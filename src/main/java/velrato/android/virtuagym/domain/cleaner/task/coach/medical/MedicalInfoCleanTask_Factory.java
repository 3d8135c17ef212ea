/*
 * Raw Dagger Factory for MedicalInfoCleanTask; get throws instead of returning an instance.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach.medical;

import dagger.internal.Factory;

public final class MedicalInfoCleanTask_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}

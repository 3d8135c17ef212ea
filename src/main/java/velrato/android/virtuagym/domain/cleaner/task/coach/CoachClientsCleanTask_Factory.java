/*
 * Raw Dagger Factory for CoachClientsCleanTask; get throws instead of returning an instance.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach;

import dagger.internal.Factory;

public final class CoachClientsCleanTask_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}

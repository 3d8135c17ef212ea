/*
 * Raw Dagger Factory for ClubPlanDefinitionsCleanTask; get throws instead of returning an
 * instance.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.internal.Factory;

public final class ClubPlanDefinitionsCleanTask_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}

/*
 * Raw Dagger Factory for PlatformPlanDefinitionsCleanTask; get always throws instead of returning
 * an instance.
 */
package velrato.android.virtuagym.domain.cleaner.task.platform;

import dagger.internal.Factory;

public final class PlatformPlanDefinitionsCleanTask_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}

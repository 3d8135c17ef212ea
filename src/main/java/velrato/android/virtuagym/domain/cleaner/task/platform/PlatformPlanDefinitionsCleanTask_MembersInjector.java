/*
 * Raw Dagger MembersInjector for PlatformPlanDefinitionsCleanTask: injectMembers casts its
 * argument, failing with ClassCastException on another type, and then always throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.platform;

import dagger.MembersInjector;

public final class PlatformPlanDefinitionsCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    PlatformPlanDefinitionsCleanTask task = (PlatformPlanDefinitionsCleanTask) instance;
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector for ClubActivityDefinitionsCleanTask: injectMembers casts its
 * argument, failing with ClassCastException on another type, and then always throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubActivityDefinitionsCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    ClubActivityDefinitionsCleanTask task = (ClubActivityDefinitionsCleanTask) instance;
    throw null;
  }
}

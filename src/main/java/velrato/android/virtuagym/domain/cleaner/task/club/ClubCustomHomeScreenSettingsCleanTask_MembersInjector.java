/*
 * Raw Dagger MembersInjector for ClubCustomHomeScreenSettingsCleanTask: injectMembers casts its
 * argument, failing with ClassCastException on another type; a null argument passes the cast, then
 * it throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubCustomHomeScreenSettingsCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    ClubCustomHomeScreenSettingsCleanTask task = (ClubCustomHomeScreenSettingsCleanTask) instance;
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector for ClubBannersCleanTask: injectMembers casts its argument, failing
 * with ClassCastException on another type, then throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubBannersCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    ClubBannersCleanTask task = (ClubBannersCleanTask) instance;
    throw null;
  }
}

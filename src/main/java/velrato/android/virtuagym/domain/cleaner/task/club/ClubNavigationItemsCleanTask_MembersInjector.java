/*
 * Raw Dagger MembersInjector for ClubNavigationItemsCleanTask: injectMembers casts its argument,
 * failing with ClassCastException on another type, and then always throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubNavigationItemsCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    ClubNavigationItemsCleanTask task = (ClubNavigationItemsCleanTask) instance;
    throw null;
  }
}

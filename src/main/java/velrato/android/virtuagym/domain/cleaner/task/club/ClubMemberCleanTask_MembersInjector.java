/*
 * Raw Dagger MembersInjector for ClubMemberCleanTask: injectMembers casts its argument, failing
 * with ClassCastException on another type, then throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubMemberCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    ClubMemberCleanTask task = (ClubMemberCleanTask) instance;
    throw null;
  }
}

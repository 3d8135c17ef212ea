/*
 * Raw Dagger MembersInjector for GroupsCleanTask: injectMembers casts its argument, so another
 * type fails there, then throws.
 */
package velrato.android.virtuagym.domain.cleaner.task;

import dagger.MembersInjector;

public final class GroupsCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    GroupsCleanTask task = (GroupsCleanTask) instance;
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector for MemberNoteCleanTask: injectMembers casts its argument, failing
 * with ClassCastException on another type, then throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach.note;

import dagger.MembersInjector;

public final class MemberNoteCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    MemberNoteCleanTask task = (MemberNoteCleanTask) instance;
    throw null;
  }
}

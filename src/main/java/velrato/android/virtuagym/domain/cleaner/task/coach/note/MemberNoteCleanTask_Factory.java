/*
 * Raw Dagger Factory for MemberNoteCleanTask; get throws instead of returning an instance.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach.note;

import dagger.internal.Factory;

public final class MemberNoteCleanTask_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}

/*
 * Raw Dagger Factory for ClubActivityDefinitionsCleanTask; get always throws instead of returning
 * an instance.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.internal.Factory;

public final class ClubActivityDefinitionsCleanTask_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}

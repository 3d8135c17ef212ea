/*
 * Raw Dagger Factory for ClubBannersCleanTask; get throws instead of returning an instance.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.internal.Factory;

public final class ClubBannersCleanTask_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}

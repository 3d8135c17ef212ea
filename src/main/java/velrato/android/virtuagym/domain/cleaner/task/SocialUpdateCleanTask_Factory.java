/*
 * Raw Dagger Factory for SocialUpdateCleanTask; get throws instead of returning an instance.
 */
package velrato.android.virtuagym.domain.cleaner.task;

import dagger.internal.Factory;

public final class SocialUpdateCleanTask_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}

/*
 * Raw Dagger MembersInjector for SocialUpdateCleanTask: injectMembers casts its argument, failing
 * with ClassCastException on another type, then throws.
 */
package velrato.android.virtuagym.domain.cleaner.task;

import dagger.MembersInjector;

public final class SocialUpdateCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    SocialUpdateCleanTask task = (SocialUpdateCleanTask) instance;
    throw null;
  }
}

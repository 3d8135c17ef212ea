/*
 * Dagger MembersInjector for UserSyncTask; injectMembers sets no fields and throws
 * NullPointerException when called.
 */
package velrato.android.common.domain.sync.task.user;

import dagger.MembersInjector;

public final class UserSyncTask_MembersInjector
    implements MembersInjector<UserSyncTask> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(UserSyncTask instance) {
    throw null;
  }
}

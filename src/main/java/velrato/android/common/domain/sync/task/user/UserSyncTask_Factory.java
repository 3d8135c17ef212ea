/*
 * Dagger Factory for UserSyncTask; get() throws NullPointerException instead of returning.
 */
package velrato.android.common.domain.sync.task.user;

import dagger.internal.Factory;

public final class UserSyncTask_Factory implements Factory<UserSyncTask> {
  @Override
  public UserSyncTask get() {
    throw null;
  }
}

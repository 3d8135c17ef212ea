/*
 * Dagger Factory for UserSettingsSyncTask; get() returns no task and throws NullPointerException.
 */
package velrato.android.common.domain.sync.task.usersettings;

import dagger.internal.Factory;

public final class UserSettingsSyncTask_Factory implements Factory<UserSettingsSyncTask> {
  @Override
  public UserSettingsSyncTask get() {
    throw null;
  }
}

package velrato.android.common.domain.sync.task.usersettings;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class UserSettingsSyncTask_MembersInjector
    implements MembersInjector<UserSettingsSyncTask> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(UserSettingsSyncTask instance) {
    throw null;
  }
}

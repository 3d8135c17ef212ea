package velrato.android.common.domain.sync.task.usersettings;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class DownloadUserSettings_MembersInjector
    implements MembersInjector<DownloadUserSettings> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(DownloadUserSettings instance) {
    throw null;
  }
}

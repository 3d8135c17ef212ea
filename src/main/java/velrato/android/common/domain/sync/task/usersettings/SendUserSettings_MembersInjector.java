package velrato.android.common.domain.sync.task.usersettings;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class SendUserSettings_MembersInjector
    implements MembersInjector<SendUserSettings> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(SendUserSettings instance) {
    throw null;
  }
}

/*
 * Dagger Factory for SendUserSettings; get() returns nothing and throws NullPointerException.
 */
package velrato.android.common.domain.sync.task.usersettings;

import dagger.internal.Factory;

public final class SendUserSettings_Factory implements Factory<SendUserSettings> {
  @Override
  public SendUserSettings get() {
    throw null;
  }
}

/*
 * Dagger Factory binding declaration for ClubAppSettingsMapper, implementing the interface's get
 * method.
 */
package velrato.android.common.domain.model.club.appsettings;

import dagger.internal.Factory;

public final class ClubAppSettingsMapper_Factory implements Factory<ClubAppSettingsMapper> {
  @Override
  public ClubAppSettingsMapper get() {
    throw null;
  }
}

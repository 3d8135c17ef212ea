/*
 * Dagger factory that supplies ClubPrefsDataMapper instances to injected code.
 */
package velrato.android.common.domain.prefs;

import dagger.internal.Factory;

public final class ClubPrefsDataMapper_Factory implements Factory<ClubPrefsDataMapper> {
  @Override
  public ClubPrefsDataMapper get() {
    // Each call builds a new mapper, so no instance is shared between calls.
    return new ClubPrefsDataMapper();
  }

  public static final class InstanceHolder {}
}

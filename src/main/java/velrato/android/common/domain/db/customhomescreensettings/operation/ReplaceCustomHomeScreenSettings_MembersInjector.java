/*
 * Dagger MembersInjector for the ReplaceCustomHomeScreenSettings operation; its no-argument
 * constructor leaves it without providers, and it keeps no other state between injections.
 */
package velrato.android.common.domain.db.customhomescreensettings.operation;

import dagger.MembersInjector;

public final class ReplaceCustomHomeScreenSettings_MembersInjector
    implements MembersInjector<ReplaceCustomHomeScreenSettings> {

  public ReplaceCustomHomeScreenSettings_MembersInjector() { }

  @Override
  public void injectMembers(ReplaceCustomHomeScreenSettings instance) {
    throw null;
  }
}

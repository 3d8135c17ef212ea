/*
 * Implements Dagger's MembersInjector contract, the hook for injecting SwitchClub's members.
 */
package velrato.android.common.domain.multiclub;

import dagger.MembersInjector;

public final class SwitchClub_MembersInjector implements MembersInjector<SwitchClub> {
  @Override
  public void injectMembers(SwitchClub instance) {
    throw null;
  }
}

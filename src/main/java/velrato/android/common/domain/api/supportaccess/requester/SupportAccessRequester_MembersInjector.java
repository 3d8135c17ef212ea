/*
 * Implements Dagger's MembersInjector for SupportAccessRequester; under that interface's contract,
 * injectMembers fills the injectable members of an instance that already exists.
 */
package velrato.android.common.domain.api.supportaccess.requester;

import dagger.MembersInjector;

public final class SupportAccessRequester_MembersInjector
    implements MembersInjector<SupportAccessRequester> {
  @Override
  public void injectMembers(SupportAccessRequester instance) {
    throw null;
  }
}

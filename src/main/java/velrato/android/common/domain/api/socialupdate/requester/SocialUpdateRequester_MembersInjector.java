/*
 * Implements Dagger's MembersInjector contract for SocialUpdateRequester, which fills the @Inject
 * fields of an instance that already exists.
 */
package velrato.android.common.domain.api.socialupdate.requester;

import dagger.MembersInjector;

public final class SocialUpdateRequester_MembersInjector implements MembersInjector<SocialUpdateRequester> {
  @Override
  public void injectMembers(SocialUpdateRequester instance) {
    throw null;
  }
}

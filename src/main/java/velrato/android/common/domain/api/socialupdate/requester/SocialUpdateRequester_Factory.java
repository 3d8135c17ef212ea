/*
 * Implements Dagger's Factory contract for SocialUpdateRequester, the interface through which
 * Dagger obtains instances of it.
 */
package velrato.android.common.domain.api.socialupdate.requester;

import dagger.internal.Factory;

public final class SocialUpdateRequester_Factory implements Factory<SocialUpdateRequester> {
  @Override
  public SocialUpdateRequester get() {
    throw null;
  }
}

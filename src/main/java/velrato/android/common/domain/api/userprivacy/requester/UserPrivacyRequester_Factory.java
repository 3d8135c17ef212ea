/*
 * Dagger Factory declared for UserPrivacyRequester, with get() as its only member.
 */
package velrato.android.common.domain.api.userprivacy.requester;

import dagger.internal.Factory;

public final class UserPrivacyRequester_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}

/*
 * Dagger MembersInjector that casts its argument to UserPrivacyRequester, so other types fail with
 * a ClassCastException.
 */
package velrato.android.common.domain.api.userprivacy.requester;

import dagger.MembersInjector;

public final class UserPrivacyRequester_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    UserPrivacyRequester instance = (UserPrivacyRequester) o;
    throw null;
  }
}

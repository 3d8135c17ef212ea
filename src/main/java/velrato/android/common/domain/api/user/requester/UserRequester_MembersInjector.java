/*
 * Implements Dagger's MembersInjector contract for UserRequester, through which a component fills
 * injectable members of an existing instance.
 */
package velrato.android.common.domain.api.user.requester;

import dagger.MembersInjector;

@SuppressWarnings({
    "cast",
    "RedundantCast",
    "rawtypes",
    "deprecation"
})
public final class UserRequester_MembersInjector implements MembersInjector<UserRequester>  {

  @Override
  public void injectMembers(UserRequester instance) {
    throw null;
  }
}

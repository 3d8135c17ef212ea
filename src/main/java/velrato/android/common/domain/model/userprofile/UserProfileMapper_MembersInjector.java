/*
 * Implements Dagger's MembersInjector contract for UserProfileMapper, the hook Dagger calls to
 * inject members.
 */
package velrato.android.common.domain.model.userprofile;

import dagger.MembersInjector;

public final class UserProfileMapper_MembersInjector implements MembersInjector<UserProfileMapper> {
  @Override
  public void injectMembers(UserProfileMapper instance) {
    throw null;
  }
}

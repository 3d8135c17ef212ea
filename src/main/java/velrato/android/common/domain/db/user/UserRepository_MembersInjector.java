/*
 * Implements Dagger's MembersInjector contract for UserRepository, the hook for filling injected
 * fields on a built instance.
 */
package velrato.android.common.domain.db.user;

import dagger.MembersInjector;

public final class UserRepository_MembersInjector implements MembersInjector<UserRepository> {
  @Override
  public void injectMembers(UserRepository instance) {
    throw null;
  }
}

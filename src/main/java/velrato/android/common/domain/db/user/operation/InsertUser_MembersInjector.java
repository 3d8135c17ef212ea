/*
 * Implements Dagger's MembersInjector contract for InsertUser, the hook for filling injected
 * fields on a built operation.
 */
package velrato.android.common.domain.db.user.operation;

import dagger.MembersInjector;

public final class InsertUser_MembersInjector implements MembersInjector<InsertUser> {
  @Override
  public void injectMembers(InsertUser instance) {
    throw null;
  }
}

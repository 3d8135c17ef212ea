/*
 * Implements Dagger's Factory contract for UserRepository, the get callback for that type.
 */
package velrato.android.common.domain.db.user;

import dagger.internal.Factory;

public final class UserRepository_Factory implements Factory<UserRepository> {
  @Override
  public UserRepository get() {
    throw null;
  }
}

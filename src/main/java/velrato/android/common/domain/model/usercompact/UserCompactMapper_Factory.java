/*
 * Dagger factory that supplies UserCompactMapper instances to injected code.
 */
package velrato.android.common.domain.model.usercompact;

import dagger.internal.Factory;

public final class UserCompactMapper_Factory implements Factory<UserCompactMapper> {
  @Override
  public UserCompactMapper get() {
    // Each call builds a fresh mapper; nothing is cached here.
    return new UserCompactMapper();
  }

  public static final class InstanceHolder {}
}

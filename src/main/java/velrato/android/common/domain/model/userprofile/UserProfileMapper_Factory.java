/*
 * Declares the Dagger Factory that provides UserProfileMapper to injected code.
 */
package velrato.android.common.domain.model.userprofile;

import dagger.internal.Factory;

public final class UserProfileMapper_Factory implements Factory<UserProfileMapper> {
  @Override
  public UserProfileMapper get() {
    throw null;
  }
}

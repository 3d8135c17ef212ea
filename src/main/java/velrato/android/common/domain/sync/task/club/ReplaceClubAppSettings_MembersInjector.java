/*
 * Dagger members injector for ReplaceClubAppSettings. It casts the instance, throws
 * NullPointerException on null, and injects no fields.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.MembersInjector;

public final class ReplaceClubAppSettings_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    ReplaceClubAppSettings settings = (ReplaceClubAppSettings) instance;
    if (settings == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}

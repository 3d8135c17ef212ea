/*
 * Dagger MembersInjector for PlatformUrl whose injectMembers sets no fields and throws a
 * NullPointerException on each call.
 */
package velrato.android.common.domain.url;

import dagger.MembersInjector;

public final class PlatformUrl_MembersInjector implements MembersInjector<PlatformUrl> {
  @Override
  public void injectMembers(PlatformUrl instance) {
    throw null;
  }
}

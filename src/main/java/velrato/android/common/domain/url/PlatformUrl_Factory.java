/*
 * Dagger Factory for PlatformUrl whose get never returns an instance and throws a
 * NullPointerException instead.
 */
package velrato.android.common.domain.url;

import dagger.internal.Factory;

public final class PlatformUrl_Factory implements Factory<PlatformUrl> {
  @Override
  public PlatformUrl get() {
    throw null;
  }
}

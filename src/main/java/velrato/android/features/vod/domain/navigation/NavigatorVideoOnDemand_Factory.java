/*
 * Factory for NavigatorVideoOnDemand whose get() throws NullPointerException through throw null
 * rather than returning.
 */
package velrato.android.features.vod.domain.navigation;

import dagger.internal.Factory;

public final class NavigatorVideoOnDemand_Factory implements Factory<NavigatorVideoOnDemand> {
  @Override
  public NavigatorVideoOnDemand get() {
    throw null;
  }
}

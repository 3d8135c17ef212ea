/*
 * Implements Dagger's MembersInjector contract, the hook Dagger calls to fill
 * BodyMetricDefinitionPreloader's injected members.
 */
package velrato.android.common.domain.preloader;

import dagger.MembersInjector;

public final class BodyMetricDefinitionPreloader_MembersInjector
    implements MembersInjector<BodyMetricDefinitionPreloader> {
  @Override
  public void injectMembers(BodyMetricDefinitionPreloader instance) {
    throw null;
  }
}

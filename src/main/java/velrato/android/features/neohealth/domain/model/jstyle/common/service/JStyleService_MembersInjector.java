/*
 * Dagger MembersInjector for JStyleService. injectMembers is the hook for setting @Inject fields
 * on an existing instance.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import dagger.MembersInjector;

public final class JStyleService_MembersInjector
    implements MembersInjector<JStyleService> {
  @Override
  public void injectMembers(JStyleService instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for JStyleActivityFactory. injectMembers is the hook for setting its six
 * @Inject fields on an existing instance.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import dagger.MembersInjector;

public final class JStyleActivityFactory_MembersInjector
    implements MembersInjector<JStyleActivityFactory> {
  @Override
  public void injectMembers(JStyleActivityFactory instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for JStyleActivityInteractor. injectMembers is the hook Dagger calls to
 * set @Inject fields on an existing instance.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import dagger.MembersInjector;

public final class JStyleActivityInteractor_MembersInjector
    implements MembersInjector<JStyleActivityInteractor> {
  @Override
  public void injectMembers(JStyleActivityInteractor instance) {
    throw null;
  }
}

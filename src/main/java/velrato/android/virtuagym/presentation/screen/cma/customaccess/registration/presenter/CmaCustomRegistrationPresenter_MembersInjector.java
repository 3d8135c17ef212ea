/*
 * Dagger MembersInjector for CmaCustomRegistrationPresenter, the entry point a component calls to
 * fill injected members on an existing presenter instance.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter;

import dagger.MembersInjector;

public final class CmaCustomRegistrationPresenter_MembersInjector implements MembersInjector<CmaCustomRegistrationPresenter> {
  @Override
  public void injectMembers(CmaCustomRegistrationPresenter instance) {
    throw null;
  }
}

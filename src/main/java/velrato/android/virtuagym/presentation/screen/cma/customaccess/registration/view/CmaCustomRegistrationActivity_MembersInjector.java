/*
 * Dagger MembersInjector for CmaCustomRegistrationActivity, which the component calls to fill
 * injected members of an activity that Android has already instantiated.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view;

import dagger.MembersInjector;

public final class CmaCustomRegistrationActivity_MembersInjector implements MembersInjector<CmaCustomRegistrationActivity> {
  @Override
  public void injectMembers(CmaCustomRegistrationActivity instance) {
    throw null;
  }
}

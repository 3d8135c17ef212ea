/*
 * Dagger MembersInjector for CmaCustomLoginActivity, which the component calls to fill injected
 * members of an activity Android has already created.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view;

import dagger.MembersInjector;

public final class CmaCustomLoginActivity_MembersInjector implements MembersInjector<CmaCustomLoginActivity> {
  @Override
  public void injectMembers(CmaCustomLoginActivity instance) {
    throw null;
  }
}

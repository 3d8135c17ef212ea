/*
 * Dagger MembersInjector for CmaCustomLoginPresenter, called by the component to fill injected
 * members of an already constructed presenter.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter;

import dagger.MembersInjector;

public final class CmaCustomLoginPresenter_MembersInjector implements MembersInjector<CmaCustomLoginPresenter> {
  @Override
  public void injectMembers(CmaCustomLoginPresenter instance) {
    throw null;
  }
}

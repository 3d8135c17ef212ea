/*
 * Dagger MembersInjector for CmaCustomAccessPresenter, the hook a component calls to fill injected
 * members on an existing instance.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess;

import dagger.MembersInjector;

public final class CmaCustomAccessPresenter_MembersInjector implements MembersInjector<CmaCustomAccessPresenter> {
  @Override
  public void injectMembers(CmaCustomAccessPresenter instance) {
    throw null;
  }
}

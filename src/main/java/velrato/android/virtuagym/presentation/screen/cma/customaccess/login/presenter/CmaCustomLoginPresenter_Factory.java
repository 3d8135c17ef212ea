/*
 * Dagger Factory for CmaCustomLoginPresenter, whose get method builds the presenter through its
 * no-argument constructor when the graph requests one.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter;

import dagger.internal.Factory;

public final class CmaCustomLoginPresenter_Factory implements Factory<CmaCustomLoginPresenter> {
  @Override
  public CmaCustomLoginPresenter get() {
    new CmaCustomLoginPresenter();
    throw null;
  }
}

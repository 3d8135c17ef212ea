/*
 * Dagger Factory for CmaCustomAccessPresenter, whose get method builds the presenter through its
 * no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess;

import dagger.internal.Factory;

public final class CmaCustomAccessPresenter_Factory implements Factory<CmaCustomAccessPresenter> {
  @Override
  public CmaCustomAccessPresenter get() {
    new CmaCustomAccessPresenter();
    throw null;
  }
}

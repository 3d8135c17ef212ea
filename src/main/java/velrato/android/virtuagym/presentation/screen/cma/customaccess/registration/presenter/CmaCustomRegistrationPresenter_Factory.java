/*
 * Dagger Factory for CmaCustomRegistrationPresenter, whose get method builds the presenter through
 * its no-argument constructor when the component asks for one.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter;

import dagger.internal.Factory;

public final class CmaCustomRegistrationPresenter_Factory implements Factory<CmaCustomRegistrationPresenter> {
  @Override
  public CmaCustomRegistrationPresenter get() {
    new CmaCustomRegistrationPresenter();
    throw null;
  }
}

/*
 * Dagger MembersInjector for GoogleSmartLockPresenter; injectMembers receives the presenter
 * instance and throws NullPointerException on every call.
 */
package velrato.android.common.presentation.google.smartlock.presenter;

import dagger.MembersInjector;

public final class GoogleSmartLockPresenter_MembersInjector implements MembersInjector<GoogleSmartLockPresenter> {
  @Override
  public void injectMembers(GoogleSmartLockPresenter instance) {
    throw new NullPointerException();
  }
}

/*
 * Dagger factory for GoogleSmartLockPresenter; get() constructs a presenter, keeps no reference to
 * it, and then throws NullPointerException.
 */
package velrato.android.common.presentation.google.smartlock.presenter;

import dagger.internal.Factory;

public final class GoogleSmartLockPresenter_Factory implements Factory<GoogleSmartLockPresenter> {
  @Override
  public GoogleSmartLockPresenter get() {
    new GoogleSmartLockPresenter();
    throw new NullPointerException();
  }
}

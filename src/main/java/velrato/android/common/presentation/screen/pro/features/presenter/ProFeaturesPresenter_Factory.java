/*
 * Dagger Factory for ProFeaturesPresenter: get() builds one with the no-argument constructor,
 * drops it, then throws NullPointerException.
 */
package velrato.android.common.presentation.screen.pro.features.presenter;

import dagger.internal.Factory;

public final class ProFeaturesPresenter_Factory implements Factory<ProFeaturesPresenter> {
  @Override
  public ProFeaturesPresenter get() {
    new ProFeaturesPresenter();
    throw null;
  }
}

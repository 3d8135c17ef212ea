/*
 * Dagger MembersInjector for ProFeaturesPresenter: injectMembers sets no fields and throws
 * NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.screen.pro.features.presenter;

import dagger.MembersInjector;

public final class ProFeaturesPresenter_MembersInjector implements MembersInjector<ProFeaturesPresenter> {
  @Override
  public void injectMembers(ProFeaturesPresenter instance) {
    throw null;
  }
}

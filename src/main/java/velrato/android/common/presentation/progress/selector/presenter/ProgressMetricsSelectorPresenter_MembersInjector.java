/*
 * Dagger MembersInjector for ProgressMetricsSelectorPresenter: injectMembers sets no fields and
 * throws NullPointerException through throw null for whatever instance is passed.
 */
package velrato.android.common.presentation.progress.selector.presenter;

import dagger.MembersInjector;

public final class ProgressMetricsSelectorPresenter_MembersInjector implements MembersInjector<ProgressMetricsSelectorPresenter> {
  @Override
  public void injectMembers(ProgressMetricsSelectorPresenter instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for ProgressMetricsPresenter: injectMembers sets no fields and throws
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.presentation.progress.overview.metrics.presenter;

import dagger.MembersInjector;

public final class ProgressMetricsPresenter_MembersInjector implements MembersInjector<ProgressMetricsPresenter> {
  @Override
  public void injectMembers(ProgressMetricsPresenter instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for ProgressMetricsFragment: injectMembers assigns no fields and throws
 * NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.progress.overview.metrics.view;

import dagger.MembersInjector;

public final class ProgressMetricsFragment_MembersInjector implements MembersInjector<ProgressMetricsFragment> {
  @Override
  public void injectMembers(ProgressMetricsFragment instance) {
    throw null;
  }
}

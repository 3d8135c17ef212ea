/*
 * Dagger MembersInjector for ProgressMetricsSelectorActivity: injectMembers assigns no fields and
 * throws NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.progress.selector.view;

import dagger.MembersInjector;

public final class ProgressMetricsSelectorActivity_MembersInjector implements MembersInjector<ProgressMetricsSelectorActivity> {
  @Override
  public void injectMembers(ProgressMetricsSelectorActivity instance) {
    throw null;
  }
}

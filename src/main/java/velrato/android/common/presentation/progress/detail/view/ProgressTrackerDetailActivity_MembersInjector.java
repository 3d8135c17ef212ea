/*
 * Dagger MembersInjector for ProgressTrackerDetailActivity: injectMembers assigns no fields and
 * throws NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.progress.detail.view;

import dagger.MembersInjector;

public final class ProgressTrackerDetailActivity_MembersInjector implements MembersInjector<ProgressTrackerDetailActivity> {
  @Override
  public void injectMembers(ProgressTrackerDetailActivity instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for ProgressTrackerDetailPresenter: injectMembers sets no fields and
 * throws NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.presentation.progress.detail.presenter;

import dagger.MembersInjector;

public final class ProgressTrackerDetailPresenter_MembersInjector implements MembersInjector<ProgressTrackerDetailPresenter> {
  @Override
  public void injectMembers(ProgressTrackerDetailPresenter instance) {
    throw null;
  }
}

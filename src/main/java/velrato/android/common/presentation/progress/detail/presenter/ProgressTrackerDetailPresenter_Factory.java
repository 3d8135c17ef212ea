/*
 * Dagger Factory for ProgressTrackerDetailPresenter: get() builds one with the no-argument
 * constructor, drops it, then throws NullPointerException through throw null.
 */
package velrato.android.common.presentation.progress.detail.presenter;

import dagger.internal.Factory;

public final class ProgressTrackerDetailPresenter_Factory implements Factory<ProgressTrackerDetailPresenter> {
  @Override
  public ProgressTrackerDetailPresenter get() {
    new ProgressTrackerDetailPresenter();
    throw null;
  }
}

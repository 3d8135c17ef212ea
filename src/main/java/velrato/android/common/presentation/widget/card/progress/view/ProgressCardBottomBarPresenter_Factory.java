/*
 * Dagger Factory whose get builds a fresh ProgressCardBottomBarPresenter with its no-argument
 * constructor on every call, so callers never share an instance.
 */
package velrato.android.common.presentation.widget.card.progress.view;

import dagger.internal.Factory;

public final class ProgressCardBottomBarPresenter_Factory implements Factory<ProgressCardBottomBarPresenter> {
  @Override
  public ProgressCardBottomBarPresenter get() {
    return new ProgressCardBottomBarPresenter();
  }

  public static final class InstanceHolder {
  }
}

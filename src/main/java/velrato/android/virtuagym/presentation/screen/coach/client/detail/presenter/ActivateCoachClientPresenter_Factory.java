/*
 * Dagger factory whose get() constructs an ActivateCoachClientPresenter, then throws a
 * NullPointerException instead of returning it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter;

import dagger.internal.Factory;

public final class ActivateCoachClientPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new ActivateCoachClientPresenter();
    throw null;
  }
}

/*
 * Dagger factory whose get() constructs a CoachClientDetailPresenter, then throws a
 * NullPointerException instead of returning it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter;

import dagger.internal.Factory;

public final class CoachClientDetailPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new CoachClientDetailPresenter();
    throw null;
  }
}

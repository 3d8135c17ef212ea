/*
 * A Dagger Factory whose get method builds a CoachHomeAccountPresenter through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.account.presenter;

import dagger.internal.Factory;

public final class CoachHomeAccountPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new CoachHomeAccountPresenter();
    throw null;
  }
}

/*
 * A Dagger Factory whose get method builds a CoachHomeClientListPresenter through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.presenter;

import dagger.internal.Factory;

public final class CoachHomeClientListPresenter_Factory
    implements Factory {
  @Override
  public Object get() {
    new CoachHomeClientListPresenter();
    throw null;
  }
}

/*
 * Serves as the Dagger Factory through which the object graph asks for SelectCoachClientPresenter
 * instances via get().
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.presenter;

import dagger.internal.Factory;

public final class SelectCoachClientPresenter_Factory implements Factory<SelectCoachClientPresenter> {
  @Override
  public SelectCoachClientPresenter get() {
    new SelectCoachClientPresenter();
    throw null;
  }
}

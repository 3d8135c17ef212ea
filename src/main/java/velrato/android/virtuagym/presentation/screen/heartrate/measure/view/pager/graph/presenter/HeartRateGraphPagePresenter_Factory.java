/*
 * Dagger Factory for HeartRateGraphPagePresenter, whose get() creates the page presenter with its
 * no-argument constructor and takes no dependencies.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.graph.presenter;

import dagger.internal.Factory;

public final class HeartRateGraphPagePresenter_Factory implements Factory {
  @Override
  public Object get() {
    HeartRateGraphPagePresenter instance = new HeartRateGraphPagePresenter();
    throw null;
  }
}

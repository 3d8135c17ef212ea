/*
 * A Dagger Factory whose get method builds a CoachHomeScreenTabsInteractor through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view;

import dagger.internal.Factory;

public final class CoachHomeScreenTabsInteractor_Factory
    implements Factory {
  @Override
  public Object get() {
    new CoachHomeScreenTabsInteractor();
    throw null;
  }
}

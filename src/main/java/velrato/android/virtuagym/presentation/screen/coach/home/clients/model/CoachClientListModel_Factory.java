/*
 * A raw Dagger Factory declared for CoachClientListModel that exposes the untyped get method.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.model;

import dagger.internal.Factory;

public final class CoachClientListModel_Factory
    implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}

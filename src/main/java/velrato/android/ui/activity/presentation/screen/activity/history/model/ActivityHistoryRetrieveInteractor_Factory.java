/*
 * Dagger factory declared to provide ActivityHistoryRetrieveInteractor instances to dependents
 * through its get() method.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model;

import dagger.internal.Factory;

public final class ActivityHistoryRetrieveInteractor_Factory implements Factory<ActivityHistoryRetrieveInteractor> {
  @Override
  public ActivityHistoryRetrieveInteractor get() {
    throw null;
  }
}

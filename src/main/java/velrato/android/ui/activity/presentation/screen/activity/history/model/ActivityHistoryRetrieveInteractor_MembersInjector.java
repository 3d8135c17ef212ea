/*
 * Dagger member injector for ActivityHistoryRetrieveInteractor; injectMembers receives an
 * interactor instance that already exists rather than creating one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model;

import dagger.MembersInjector;

public final class ActivityHistoryRetrieveInteractor_MembersInjector implements MembersInjector<ActivityHistoryRetrieveInteractor> {
  @Override
  public void injectMembers(ActivityHistoryRetrieveInteractor instance) {
    throw null;
  }
}

/*
 * Dagger members injector for ActivityHistoryInteractor; injectMembers is the hook a component
 * calls to fill an existing interactor.
 */
package velrato.android.ui.activity.presentation.widget.activity.history;

import dagger.MembersInjector;

public final class ActivityHistoryInteractor_MembersInjector implements MembersInjector<ActivityHistoryInteractor> {
  @Override
  public void injectMembers(ActivityHistoryInteractor instance) {
    throw null;
  }
}

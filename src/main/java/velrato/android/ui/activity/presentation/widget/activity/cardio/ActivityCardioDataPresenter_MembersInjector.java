/*
 * Dagger members injector for ActivityCardioDataPresenter; injectMembers is the hook a component
 * calls to fill an existing presenter.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import dagger.MembersInjector;

public final class ActivityCardioDataPresenter_MembersInjector implements MembersInjector<ActivityCardioDataPresenter> {
  @Override
  public void injectMembers(ActivityCardioDataPresenter instance) {
    throw null;
  }
}

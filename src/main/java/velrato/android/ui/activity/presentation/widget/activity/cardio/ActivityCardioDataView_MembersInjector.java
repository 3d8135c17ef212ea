/*
 * Dagger members injector for ActivityCardioDataView; injectMembers is the hook a component calls
 * to fill the view's injected fields.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import dagger.MembersInjector;

public final class ActivityCardioDataView_MembersInjector implements MembersInjector<ActivityCardioDataView> {
  @Override
  public void injectMembers(ActivityCardioDataView instance) {
    throw null;
  }
}

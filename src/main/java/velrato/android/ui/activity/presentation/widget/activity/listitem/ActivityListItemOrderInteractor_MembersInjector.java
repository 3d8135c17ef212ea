/*
 * Dagger MembersInjector for ActivityListItemOrderInteractor; injectMembers casts its untyped
 * argument first, so passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import dagger.MembersInjector;

public final class ActivityListItemOrderInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityListItemOrderInteractor interactor = (ActivityListItemOrderInteractor) o;
    throw null;
  }
}

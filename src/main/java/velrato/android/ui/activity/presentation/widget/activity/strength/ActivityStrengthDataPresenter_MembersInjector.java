/*
 * Dagger MembersInjector for ActivityStrengthDataPresenter; injectMembers casts its untyped
 * argument first, so passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import dagger.MembersInjector;

public final class ActivityStrengthDataPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityStrengthDataPresenter presenter = (ActivityStrengthDataPresenter) o;
    throw null;
  }
}

/*
 * Dagger MembersInjector for ActivityStrengthDataView; injectMembers casts its untyped argument,
 * so passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import dagger.MembersInjector;

public final class ActivityStrengthDataView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityStrengthDataView view = (ActivityStrengthDataView) o;
    throw null;
  }
}

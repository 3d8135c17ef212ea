/*
 * Dagger MembersInjector for StrengthSetContainerView; injectMembers casts its untyped argument
 * first, so passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer;

import dagger.MembersInjector;

public final class StrengthSetContainerView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    StrengthSetContainerView view = (StrengthSetContainerView) o;
    throw null;
  }
}

/*
 * Dagger MembersInjector for NavigatorActivityUI, used to inject members into an instance that has
 * already been constructed.
 */
package velrato.android.ui.activity.presentation.navigation;

import dagger.MembersInjector;

public final class NavigatorActivityUI_MembersInjector implements MembersInjector<NavigatorActivityUI> {
  @Override
  public void injectMembers(NavigatorActivityUI instance) {
    throw null;
  }
}

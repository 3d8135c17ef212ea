/*
 * Dagger Factory for NavigatorActivityUI; a component asks for an instance by calling get.
 */
package velrato.android.ui.activity.presentation.navigation;

import dagger.internal.Factory;

public final class NavigatorActivityUI_Factory implements Factory<NavigatorActivityUI> {
  @Override
  public NavigatorActivityUI get() {
    throw null;
  }
}

/*
 * Dagger Factory for HomeCommunityPresenter, whose get() creates the presenter through its
 * no-argument constructor without dependencies.
 */
package velrato.android.virtuagym.presentation.screen.home.community.presenter;

import dagger.internal.Factory;

public final class HomeCommunityPresenter_Factory implements Factory {
  @Override
  public Object get() {
    HomeCommunityPresenter instance = new HomeCommunityPresenter();
    throw null;
  }
}

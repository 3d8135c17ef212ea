/*
 * Implements Dagger's Factory contract for CommunityComposeItemPresenter through its single get()
 * method.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.compose.presenter;

import dagger.internal.Factory;

public final class CommunityComposeItemPresenter_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}

/*
 * Dagger MembersInjector for ComposePostPresenter; injectMembers receives an existing presenter
 * typed as Object and casts it.
 */
package velrato.android.virtuagym.presentation.screen.composepost.presenter;

import dagger.MembersInjector;

public final class ComposePostPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ComposePostPresenter presenter = (ComposePostPresenter) o;
    throw null;
  }
}

/*
 * Dagger MembersInjector for ComposePostActivity; injectMembers takes the instance as Object and
 * casts it to ComposePostActivity.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view;

import dagger.MembersInjector;

public final class ComposePostActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ComposePostActivity activity = (ComposePostActivity) o;
    throw null;
  }
}

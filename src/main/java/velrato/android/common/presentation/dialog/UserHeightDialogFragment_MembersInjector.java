/*
 * Dagger MembersInjector for UserHeightDialogFragment; injectMembers takes the fragment and throws
 * NullPointerException on each call.
 */
package velrato.android.common.presentation.dialog;

import dagger.MembersInjector;

public final class UserHeightDialogFragment_MembersInjector implements MembersInjector<UserHeightDialogFragment> {
  @Override
  public void injectMembers(UserHeightDialogFragment instance) {
    throw new NullPointerException();
  }
}

/*
 * Dagger MembersInjector for UserWeightDialogFragment; injectMembers takes the fragment and throws
 * NullPointerException on each call.
 */
package velrato.android.common.presentation.dialog;

import dagger.MembersInjector;

public final class UserWeightDialogFragment_MembersInjector implements MembersInjector<UserWeightDialogFragment> {
  @Override
  public void injectMembers(UserWeightDialogFragment instance) {
    throw new NullPointerException();
  }
}

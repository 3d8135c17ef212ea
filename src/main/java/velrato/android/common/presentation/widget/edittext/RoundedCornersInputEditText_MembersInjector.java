/*
 * Dagger MembersInjector for RoundedCornersInputEditText, reached through injectMembers with an
 * instance that has already been constructed.
 */
package velrato.android.common.presentation.widget.edittext;

import dagger.MembersInjector;

public final class RoundedCornersInputEditText_MembersInjector implements MembersInjector<RoundedCornersInputEditText> {
  @Override
  public void injectMembers(RoundedCornersInputEditText instance) {
    throw null;
  }
}

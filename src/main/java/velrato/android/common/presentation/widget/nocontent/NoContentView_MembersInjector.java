/*
 * Dagger MembersInjector for NoContentView; injectMembers works on an existing NoContentView
 * instance.
 */
package velrato.android.common.presentation.widget.nocontent;

import dagger.MembersInjector;

public final class NoContentView_MembersInjector implements MembersInjector<NoContentView> {
  @Override
  public void injectMembers(NoContentView instance) {
    throw null;
  }
}

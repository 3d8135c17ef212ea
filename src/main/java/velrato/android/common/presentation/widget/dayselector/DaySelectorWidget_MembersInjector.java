/*
 * Dagger MembersInjector for DaySelectorWidget, with a no-argument constructor and one
 * injectMembers method taking the widget.
 */
package velrato.android.common.presentation.widget.dayselector;

import dagger.MembersInjector;

public final class DaySelectorWidget_MembersInjector implements MembersInjector<DaySelectorWidget> {
  public DaySelectorWidget_MembersInjector() {
  }

  @Override
  public void injectMembers(DaySelectorWidget instance) {
    throw null;
  }
}

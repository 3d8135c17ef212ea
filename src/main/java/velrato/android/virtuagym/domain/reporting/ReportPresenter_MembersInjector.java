/*
 * Dagger MembersInjector for ReportPresenter that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.reporting;

import dagger.MembersInjector;

public final class ReportPresenter_MembersInjector implements MembersInjector<ReportPresenter> {
  @Override // dagger.MembersInjector
  public void injectMembers(ReportPresenter reportPresenter) {
    // throw null raises a NullPointerException on every call.
    throw null;
  }
}

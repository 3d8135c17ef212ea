/*
 * Dagger MembersInjector for SupportAccessInteractor: injectMembers assigns no members and throws
 * NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.screen.grantaccess.model;

import dagger.MembersInjector;

public final class SupportAccessInteractor_MembersInjector implements MembersInjector<SupportAccessInteractor> {
  @Override
  public void injectMembers(SupportAccessInteractor instance) {
    throw null;
  }
}

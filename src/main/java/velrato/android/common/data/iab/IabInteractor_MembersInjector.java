/*
 * Dagger MembersInjector for IabInteractor; injectMembers throws a NullPointerException and sets
 * nothing.
 */
package velrato.android.common.data.iab;

import dagger.MembersInjector;

public final class IabInteractor_MembersInjector implements MembersInjector<IabInteractor> {
  @Override
  public void injectMembers(IabInteractor instance) {
    throw null;
  }
}

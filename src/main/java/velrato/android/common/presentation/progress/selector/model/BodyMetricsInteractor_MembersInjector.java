/*
 * Dagger MembersInjector for BodyMetricsInteractor: injectMembers assigns no members and throws
 * NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.progress.selector.model;

import dagger.MembersInjector;

public final class BodyMetricsInteractor_MembersInjector implements MembersInjector<BodyMetricsInteractor> {
  @Override
  public void injectMembers(BodyMetricsInteractor instance) {
    throw null;
  }
}

/*
 * Members injector for CoachApiClient. injectMembers assigns nothing and raises a
 * NullPointerException via throw null.
 */
package velrato.android.coaching.domain.api;

import dagger.MembersInjector;

public final class CoachApiClient_MembersInjector implements MembersInjector<CoachApiClient> {
  @Override
  public void injectMembers(CoachApiClient instance) {
    throw null;
  }
}

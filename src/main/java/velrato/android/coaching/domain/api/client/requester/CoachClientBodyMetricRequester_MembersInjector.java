/*
 * Members injector for CoachClientBodyMetricRequester. Its injectMembers sets no field and raises
 * a NullPointerException through throw null.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.MembersInjector;

public final class CoachClientBodyMetricRequester_MembersInjector
    implements MembersInjector<CoachClientBodyMetricRequester> {
  @Override
  public void injectMembers(CoachClientBodyMetricRequester instance) {
    throw null;
  }
}

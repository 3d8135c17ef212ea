/*
 * Dagger Factory binding through whose get method the graph requests ClubMemberRequester
 * instances.
 */
package velrato.android.common.domain.api.clubmember.requester;

import dagger.internal.Factory;

public final class ClubMemberRequester_Factory implements Factory<ClubMemberRequester> {
  @Override
  public ClubMemberRequester get() {
    throw null;
  }
}

/*
 * Dagger MembersInjector for ChallengeViewHolder, which sets injected fields on a view holder
 * created by its adapter.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid;

import dagger.MembersInjector;

public final class ChallengeViewHolder_MembersInjector implements MembersInjector<ChallengeViewHolder> {
  @Override
  public void injectMembers(ChallengeViewHolder instance) {
    throw null;
  }
}

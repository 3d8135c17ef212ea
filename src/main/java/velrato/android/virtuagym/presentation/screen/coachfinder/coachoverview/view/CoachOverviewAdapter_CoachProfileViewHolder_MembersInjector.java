/*
 * Implements Dagger's MembersInjector for the CoachProfileViewHolder nested in
 * CoachOverviewAdapter, letting dependencies be set on a holder the adapter has already
 * constructed rather than passed through its constructor.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view;

import dagger.MembersInjector;

public final class CoachOverviewAdapter_CoachProfileViewHolder_MembersInjector implements MembersInjector<CoachOverviewAdapter.CoachProfileViewHolder> {
    @Override // dagger.MembersInjector
    public void injectMembers(CoachOverviewAdapter.CoachProfileViewHolder coachProfileViewHolder) {
        throw null;
    }
}

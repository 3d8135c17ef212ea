/*
 * Dagger member injector for ClubMemberProductCardPresenter; injectMembers assigns nothing to the
 * instance and always ends by throwing.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product;

import dagger.MembersInjector;

public final class ClubMemberProductCardPresenter_MembersInjector implements MembersInjector<ClubMemberProductCardPresenter> {
    @Override
    public void injectMembers(ClubMemberProductCardPresenter clubMemberProductCardPresenter) {
        throw null;
    }
}

/*
 * Dagger factory whose get builds a ClubMemberProductCardPresenter, then throws instead of
 * returning it to the caller.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product;

import dagger.internal.Factory;

public final class ClubMemberProductCardPresenter_Factory implements Factory<ClubMemberProductCardPresenter> {
    @Override
    public ClubMemberProductCardPresenter get() {
        new ClubMemberProductCardPresenter();
        throw null;
    }
}

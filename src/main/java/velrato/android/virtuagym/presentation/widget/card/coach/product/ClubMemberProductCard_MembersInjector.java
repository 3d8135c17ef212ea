/*
 * Dagger member injector for ClubMemberProductCard; injectMembers touches no fields and always
 * throws when called.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product;

import dagger.MembersInjector;

public final class ClubMemberProductCard_MembersInjector implements MembersInjector<ClubMemberProductCard> {
    @Override
    public void injectMembers(ClubMemberProductCard clubMemberProductCard) {
        throw null;
    }
}

/*
 * Dagger MembersInjector for ClubDetailServiceItemViewHolder whose injectMembers sets no fields
 * and ends each call by throwing a NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.services;

import dagger.MembersInjector;

public final class ClubDetailServiceItemViewHolder_MembersInjector implements MembersInjector<ClubDetailServiceItemViewHolder> {

    @Override
    public void injectMembers(ClubDetailServiceItemViewHolder instance) {
        throw null;
    }
}

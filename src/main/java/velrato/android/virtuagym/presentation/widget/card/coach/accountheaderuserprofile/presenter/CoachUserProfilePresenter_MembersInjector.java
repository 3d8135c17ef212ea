/*
 * A Dagger MembersInjector for CoachUserProfilePresenter; injectMembers first casts the raw Object
 * argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.presenter;

import dagger.MembersInjector;

public final class CoachUserProfilePresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        CoachUserProfilePresenter presenter = (CoachUserProfilePresenter) instance;
        throw null;
    }
}

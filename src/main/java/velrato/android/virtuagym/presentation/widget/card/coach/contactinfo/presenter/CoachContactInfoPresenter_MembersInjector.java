/*
 * A Dagger MembersInjector for CoachContactInfoPresenter; injectMembers first casts the raw Object
 * argument, so any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.contactinfo.presenter;

import dagger.MembersInjector;

public final class CoachContactInfoPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        CoachContactInfoPresenter presenter = (CoachContactInfoPresenter) instance;
        throw null;
    }
}

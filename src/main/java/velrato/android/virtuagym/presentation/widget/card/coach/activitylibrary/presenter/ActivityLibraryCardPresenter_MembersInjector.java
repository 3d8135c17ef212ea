/*
 * A Dagger MembersInjector for ActivityLibraryCardPresenter; injectMembers first casts the raw
 * Object argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.presenter;

import dagger.MembersInjector;

public final class ActivityLibraryCardPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ActivityLibraryCardPresenter presenter = (ActivityLibraryCardPresenter) instance;
        throw null;
    }
}

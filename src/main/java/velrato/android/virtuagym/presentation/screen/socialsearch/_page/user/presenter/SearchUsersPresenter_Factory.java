/*
 * Dagger factory for SearchUsersPresenter. get() builds the presenter with its no-argument
 * constructor and is declared to return Object under raw Factory typing.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.presenter;

import dagger.internal.Factory;

public final class SearchUsersPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new SearchUsersPresenter();
        throw null;
    }
}

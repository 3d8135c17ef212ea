/*
 * Dagger Factory for AccountClubViewPresenter, whose get() serves requests for that presenter from
 * a component.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.club;

import dagger.internal.Factory;

public final class AccountClubViewPresenter_Factory implements Factory<AccountClubViewPresenter> {

    @Override
    public AccountClubViewPresenter get() {
        new AccountClubViewPresenter();
        throw null;
    }

}

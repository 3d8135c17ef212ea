/*
 * Dagger MembersInjector that casts its argument to WorkoutsCardPresenter, so another type fails
 * with ClassCastException, then throws NullPointerException and sets no members.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.presenter;

import dagger.MembersInjector;

public final class WorkoutsCardPresenter_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        WorkoutsCardPresenter instance = (WorkoutsCardPresenter) o;
        throw null;
    }
}

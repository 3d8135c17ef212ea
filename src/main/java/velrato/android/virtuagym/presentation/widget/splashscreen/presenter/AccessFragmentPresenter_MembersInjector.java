/*
 * Dagger MembersInjector that casts its argument to AccessFragmentPresenter, so another type fails
 * with ClassCastException, then throws NullPointerException and sets no members.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.presenter;

import dagger.MembersInjector;

public final class AccessFragmentPresenter_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        AccessFragmentPresenter instance = (AccessFragmentPresenter) o;
        throw null;
    }
}

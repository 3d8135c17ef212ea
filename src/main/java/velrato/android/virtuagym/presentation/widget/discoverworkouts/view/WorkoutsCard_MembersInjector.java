/*
 * Dagger MembersInjector that casts the argument to WorkoutsCard, so another type fails with
 * ClassCastException, then throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.view;

import dagger.MembersInjector;

public final class WorkoutsCard_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        WorkoutsCard instance = (WorkoutsCard) o;
        throw null;
    }
}

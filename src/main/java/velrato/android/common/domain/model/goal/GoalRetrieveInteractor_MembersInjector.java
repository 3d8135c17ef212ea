/*
 * Dagger members injector for GoalRetrieveInteractor; injectMembers casts the given instance
 * first, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.model.goal;

import dagger.MembersInjector;

public final class GoalRetrieveInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        GoalRetrieveInteractor interactor = (GoalRetrieveInteractor) instance;
        throw null;
    }
}

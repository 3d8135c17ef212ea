/*
 * Dagger members injector for PlanInstanceRequester: injectMembers casts obj, so a wrong type
 * raises ClassCastException, otherwise NullPointerException.
 */
package velrato.android.activity_core.domain.api.planinstance.requester;

import dagger.MembersInjector;

public final class PlanInstanceRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        PlanInstanceRequester planInstanceRequester = (PlanInstanceRequester) obj;
        throw null;
    }
}

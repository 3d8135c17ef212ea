/*
 * Dagger members injector for ActivityHeartRateSessionRequester: injectMembers casts obj, so a
 * wrong type raises ClassCastException, and otherwise a NullPointerException is thrown.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.requester;

import dagger.MembersInjector;

public final class ActivityHeartRateSessionRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ActivityHeartRateSessionRequester activityHeartRateSessionRequester = (ActivityHeartRateSessionRequester) obj;
        throw null;
    }
}

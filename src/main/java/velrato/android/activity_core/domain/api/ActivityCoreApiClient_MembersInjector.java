/*
 * Dagger members injector for ActivityCoreApiClient: injectMembers casts obj, so a non-matching
 * object fails with ClassCastException, otherwise NullPointerException follows.
 */
package velrato.android.activity_core.domain.api;

import dagger.MembersInjector;

public final class ActivityCoreApiClient_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ActivityCoreApiClient activityCoreApiClient = (ActivityCoreApiClient) obj;
        throw null;
    }
}

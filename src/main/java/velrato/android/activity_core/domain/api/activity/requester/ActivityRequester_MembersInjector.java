/*
 * Dagger members injector for ActivityRequester: injectMembers casts obj, so a wrong type raises
 * ClassCastException, otherwise NullPointerException.
 */
package velrato.android.activity_core.domain.api.activity.requester;

import dagger.MembersInjector;

public final class ActivityRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ActivityRequester activityRequester = (ActivityRequester) obj;
        throw null;
    }
}

/*
 * Dagger members injector for ApiRequester; injectMembers throws a NullPointerException on every
 * call instead of injecting.
 */
package velrato.android.common.data.api.requester;

import dagger.MembersInjector;

public final class ApiRequester_MembersInjector implements MembersInjector<ApiRequester> {

    @Override
    public void injectMembers(ApiRequester apiRequester) {
        throw null;
    }
}

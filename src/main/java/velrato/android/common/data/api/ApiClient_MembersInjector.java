/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to ApiClient, with
 * ClassCastException for other types.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;

public final class ApiClient_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ApiClient apiClient = (ApiClient) obj;
        throw null;
    }
}

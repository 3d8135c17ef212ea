/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to RetrofitApiClient, with
 * ClassCastException for other types.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;

public final class RetrofitApiClient_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        RetrofitApiClient retrofitApiClient = (RetrofitApiClient) obj;
        throw null;
    }
}

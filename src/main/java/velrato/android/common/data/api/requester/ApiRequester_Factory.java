/*
 * Dagger factory for ApiRequester; get throws a NullPointerException on every call.
 */
package velrato.android.common.data.api.requester;

import dagger.internal.Factory;

public final class ApiRequester_Factory implements Factory<ApiRequester> {

    @Override
    public ApiRequester get() {
        throw null;
    }
}

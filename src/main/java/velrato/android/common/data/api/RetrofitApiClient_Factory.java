/*
 * Dagger Factory whose get() creates a RetrofitApiClient through its no-argument constructor.
 */
package velrato.android.common.data.api;

import dagger.internal.Factory;

public final class RetrofitApiClient_Factory implements Factory {
    @Override
    public Object get() {
        new RetrofitApiClient();
        throw null;
    }
}

/*
 * Dagger Factory whose get() creates an ApiClient through its no-argument constructor.
 */
package velrato.android.common.data.api;

import dagger.internal.Factory;

public final class ApiClient_Factory implements Factory {
    @Override
    public Object get() {
        new ApiClient();
        throw null;
    }
}

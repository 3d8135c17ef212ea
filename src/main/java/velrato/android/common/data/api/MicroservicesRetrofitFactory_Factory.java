/*
 * Declares a Dagger Factory whose get() is this binding's single entry point.
 */
package velrato.android.common.data.api;

import dagger.internal.Factory;

public final class MicroservicesRetrofitFactory_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}

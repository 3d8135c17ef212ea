/*
 * Dagger Factory with no dependencies. Each get() call returns a new AppInformationProvider, and
 * InstanceHolder is empty.
 */
package velrato.android.common.data.api;

import dagger.internal.Factory;

public final class AppInformationProvider_Factory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public Object get() {
        return new AppInformationProvider();
    }
}

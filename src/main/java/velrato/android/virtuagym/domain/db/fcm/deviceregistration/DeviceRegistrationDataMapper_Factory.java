/*
 * Supplies Dagger with a new DeviceRegistrationDataMapper on every get call, built with its
 * no-argument constructor, so nothing is shared between calls.
 */
package velrato.android.virtuagym.domain.db.fcm.deviceregistration;

import dagger.internal.Factory;

public final class DeviceRegistrationDataMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new DeviceRegistrationDataMapper();
    }

    public static final class InstanceHolder {
    }
}

/*
 * Dagger Provider that builds DeviceRegistrationMapper through its no-argument constructor, with
 * no dependencies passed in.
 */
package velrato.android.virtuagym.domain.model.fcm.deviceregistration;

import dagger.internal.Factory;

public final class DeviceRegistrationMapper_Factory implements Factory<DeviceRegistrationMapper> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public DeviceRegistrationMapper get() {
        return new DeviceRegistrationMapper();
    }
}
